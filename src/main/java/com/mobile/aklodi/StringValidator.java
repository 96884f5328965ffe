package com.mobile.aklodi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks used before network work and before a booking is sent; the form checks show an alert
 * naming what is wrong.
 */
public class StringValidator {

	/**
	 * True only when there is an active network that reports itself connected. It says nothing
	 * about whether the backend answers.
	 */
	public static boolean checkStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True for a JSON object or array; null, empty and anything else are false.
	 */
	public static boolean isJSONValid(String text) {
		if (text == null) {
			return false;
		}
		try {
			// An object is tried first, and an array only when that fails. The empty string fails
			// both.
			new JSONObject(text);
		} catch (JSONException e) {
			try {
				new JSONArray(text);
			} catch (JSONException e1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when the length is above min and at most max; otherwise an alert names the field.
	 */
	public static boolean lengthValidator(Context context, String value, int min, int max,
			String field) {
		// min is exclusive and max inclusive: with min 0 and max 100, lengths 1 to 100 pass, while
		// "" and 101 characters fail. A null value throws.
		if (value.length() > min && value.length() <= max) {
			return true;
		}
		// The message names only the maximum, even when the value was too short.
		new GenericDialogBox(context, "Please enter a valid " + field + " (at most " + max
				+ " characters).", "", "Alert!");
		return false;
	}

	public static boolean ValidateEmail(Context context, String email) {
		// The whole string must match the pattern, not just a part of it.
		if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			return true;
		}
		new GenericDialogBox(context, "The email address is not valid.", "", "Alert!");
		return false;
	}
}
