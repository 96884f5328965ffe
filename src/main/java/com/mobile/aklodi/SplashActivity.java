package com.mobile.aklodi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;

import com.splunk.mint.Mint;

import java.util.concurrent.ExecutionException;

/**
 * Checks connectivity, downloads albums, pictures, banners and videos into DB, then opens the main
 * screen.
 */
public class SplashActivity extends Activity {

	/** The downloads block this thread, not the UI thread, so the splash keeps drawing. */
	final HandlerThread worker = new HandlerThread("download");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		worker.start();
		Mint.initAndStartSession(SplashActivity.this, "YOUR_MINT_API_KEY");
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so each resume schedules a download; the first to run finishes this
		// screen, and any later one then stops at once.
		super.onResume();
		if (StringValidator.checkStatus(SplashActivity.this)) {
			final ProgressBar b = (ProgressBar) findViewById(R.id.progressBar);
			b.setProgress(0);
			// Get a handler that posts to the worker thread
			Handler workerHandler = new Handler(worker.getLooper());

			// Posted to the worker thread, so each blocking get() below leaves the UI and the
			// progress bar free.
			Runnable myRunnable = new Runnable() {
				@Override
				public void run() {
					if (isFinishing()) {
						return;
					}
					// Fill the DB with every record from the Server
					try {
						// Checked again because connectivity may drop during the 1000 ms delay; if
						// it has, the download is skipped and the app still goes straight to the
						// main screen.
						if (StringValidator.checkStatus(SplashActivity.this)) {
							String a = new RequestTask(SplashActivity.this, b)
									.execute(
											"https://media-host.example/mobile/android/getalbums.php")
									.get();
							DB db = new DB(SplashActivity.this);
							db.insertAlbums(a);
							a = new RequestTask(SplashActivity.this, b)
									.execute(
											"https://media-host.example/mobile/android/getalbumpics.php")
									.get();
							db.insertPictures(a);
							a = new RequestTask(SplashActivity.this, b)
									.execute(
											"https://films-host.example/mobile/android/getbanner.php")
									.get();
							db.insertBanners(a);
							// Fixed steps: 64 after banners, 80 after the video fetch, 100 after
							// insertion; values in between may come from RequestTask.
							b.setProgress(64);
							a = new RequestTask(SplashActivity.this, b)
									.execute(
											"https://media-host.example/mobile/android/getvideos.php")
									.get();

							b.setProgress(80);
							db.insertVideos(a);
							b.setProgress(100);

						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
					// Reached even after an interrupted or failed download, so the main screen may
					// open with partial data.
					Intent i = new Intent("android.intent.action.MainActivityAKLODI");
					startActivity(i);
					finish();
				}
			};
			// Waits one second so the splash layout is shown before work starts.
			workerHandler.postDelayed(myRunnable, 1000);
		} else {
			// Without connectivity no download is scheduled; the "kill" argument is passed to
			// GenericDialogBox.
			new GenericDialogBox(SplashActivity.this,
					"No Internet Connectivity. Please connect to a working internet connection and restart the application.", "kill",
					"Alert!");
		}
	}

	@Override
	protected void onDestroy() {
		worker.quitSafely();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
