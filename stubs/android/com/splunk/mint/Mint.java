// Stand-in for the Splunk Mint crash-reporting SDK, which no registry here serves. It only logs
// that a session was asked for; no report is ever sent.
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public class Mint {

	public static void initAndStartSession(Context context, String apiKey) {
		Log.i("Mint", "crash-report session (stand-in, nothing is sent)");
	}
}
