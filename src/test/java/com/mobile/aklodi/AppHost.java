package com.mobile.aklodi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The app's host here: starts the launcher activity, lets Splash download from the backend, opens
 * the activity Splash asks for and prints what it shows. Run with -Dtest=AppHost; tests reuse its
 * steps.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	/** Opens the activity that the app's manifest resolves for the intent, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
		// The intent must resolve, or info is null and the next line throws. Because the class
		// comes from the manifest, the tests follow manifest changes.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		Class<T> type = (Class<T>) Class.forName(info.activityInfo.name);
		// setup() takes the activity through create, start and resume to visible. The idle then
		// runs what those steps posted.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static ActivityController<SplashActivity> openLauncher() throws ClassNotFoundException {
		return open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName()));
	}

	/** Waits for the downloads that the splash's delay has started and delivers what they post. */
	static void download(SplashActivity splash) {
		// The worker's looper goes first, so the results it posts to the main looper are queued
		// before the main looper idles.
		shadowOf(splash.worker.getLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the launcher activity and waits past its one-second delay, downloads included. */
	static Activity launch() throws ClassNotFoundException {
		SplashActivity splash = openLauncher().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		download(splash);
		return splash;
	}

	/** Holds AsyncTask's serial executor, where RequestTask's fetches queue, until the latch opens. */
	static CountDownLatch holdRequests() {
		CountDownLatch latch = new CountDownLatch(1);
		// AsyncTask.execute uses the serial executor, so every task queued after this blocker
		// waits behind it. The 5 s limit keeps a missed countDown from hanging the run.
		AsyncTask.execute(() -> {
			try {
				latch.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		return latch;
	}

	/** Waits for the fetches queued so far and hands their results to the UI thread. */
	static void finishRequests() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// On the serial executor this runs only after everything queued before it. A 10 s timeout
		// is not reported; the run just goes on.
		AsyncTask.execute(done::countDown);
		done.await(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ActivityController<MainActivity> launchMain() throws ClassNotFoundException {
		// launch leaves the intent that Splash started. getNextStartedActivity consumes it, so it
		// can be read only once.
		return open(shadowOf(launch()).getNextStartedActivity());
	}

	static void print(View view, String indent) {
		// TextView is tested before ViewGroup so that buttons and edit fields print their text.
		// Other leaf views print nothing.
		if (view instanceof TextView) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	@Test
	public void start() throws ClassNotFoundException {
		MainActivity main = launchMain().get();
		System.out.println("== " + main.getClass().getSimpleName() + ": tab bar");
		// The parent of rel5 is the tab bar that holds all the tabs.
		print((View) main.findViewById(R.id.rel5).getParent(), "  ");
		System.out.println("== home: " + main.getFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());
		print(main.findViewById(R.id.container), "  ");
	}
}
