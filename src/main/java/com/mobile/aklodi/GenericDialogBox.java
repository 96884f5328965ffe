package com.mobile.aklodi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows an alert with one button as soon as it is built. With the action "kill" the button
 * finishes the activity behind it.
 */
public class GenericDialogBox {

	/**
	 * With the action "kill" the context must be an Activity, since the button casts it. The
	 * dialog is not cancelable, so only OK closes it.
	 */
	public GenericDialogBox(final Context context, String message, final String action,
			String title) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if ("kill".equals(action)) {
							((Activity) context).finish();
						}
					}
				}).show();
	}
}
