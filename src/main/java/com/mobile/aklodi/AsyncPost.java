/*
 * Posts one booking form on a background thread. doInBackground URL-encodes the four params and
 * the shared static AppointmentFragment.date as UTF-8 form fields and writes them as the request
 * body. RequestTask.read then returns the reply, which read decodes as UTF-8 and whose stream it
 * closes. Any IOException is printed and yields null.
 */
package com.mobile.aklodi;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one booking: execute(email, company, name, message) POSTs them as form fields, together
 * with AppointmentFragment.date, and returns the server's answer or null.
 */
public class AsyncPost extends AsyncTask<String, Void, String> {

	Activity activity;

	public AsyncPost(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// The params must come in the order email, company, name, message. Encoding keeps
			// separators inside a value from splitting the body, so "Acme & Co" is sent as
			// "Acme+%26+Co".
			String body = "email=" + URLEncoder.encode(params[0], "UTF-8")
					+ "&company=" + URLEncoder.encode(params[1], "UTF-8")
					+ "&name=" + URLEncoder.encode(params[2], "UTF-8")
					+ "&message=" + URLEncoder.encode(params[3], "UTF-8")
					+ "&date=" + URLEncoder.encode(AppointmentFragment.date, "UTF-8");
			HttpURLConnection con = (HttpURLConnection) new URL(
					"https://media-host.example/mobile/android/postappointment.php")
					.openConnection();
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			return RequestTask.read(con.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
