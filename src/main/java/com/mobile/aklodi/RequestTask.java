package com.mobile.aklodi;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * GETs one URL and returns its body, or null when the fetch fails. The callers wait for the body
 * (get() or onPostExecute), so the bar is left to their own fixed steps.
 */
public class RequestTask extends AsyncTask<String, Integer, String> {

	Context context;
	ProgressBar bar;

	public RequestTask(Context context, ProgressBar bar) {
		this.context = context;
		this.bar = bar;
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			// Only the first URL is fetched and any other arguments are ignored. Callers must
			// check for null before parsing.
			return read(new URL(urls[0]).openStream());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Stops when read returns -1 at end of stream. A nonempty buffer never yields 0, so
			// the test with > 0 is enough.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			// The body is decoded as UTF-8 whatever charset the server names.
			return out.toString("UTF-8");
		} finally {
			// Closes the stream even when reading throws.
			in.close();
		}
	}
}
