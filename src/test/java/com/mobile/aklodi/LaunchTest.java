/*
 * Robolectric tests of the splash screen and of DB's table refresh. The online test holds
 * AsyncTask's serial executor so the one-second delay can pass while the downloads wait, then
 * releases them and checks the cached rows, the full progress bar and the start of the main
 * screen. The offline test removes the active network and checks the alert and the closing. Other
 * tests check the Settings menu on both screens and which JSON replaces the albums table.
 */
package com.mobile.aklodi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void onlineLaunchFillsTheCacheAndOpensMain() throws Exception {
		// The latch must be taken before the splash starts, so its fetches queue behind it.
		CountDownLatch network = AppHost.holdRequests();
		SplashActivity splash = AppHost.openLauncher().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The downloads wait off the UI thread, so the splash is still up.
		assertFalse(splash.isFinishing());
		network.countDown();
		AppHost.download(splash);
		// The expected counts match the sample data: 3 albums, 2 pictures in album 1, 3 banners,
		// and 1001 as the first video's id.
		DB db = new DB(splash);
		assertEquals(3, db.getAlbumdata().size());
		assertEquals(2, db.getAlbumPicturesHash("1").size());
		assertEquals(3, db.getRandomPictures().size());
		assertEquals("1001", db.getVideos().get(0).getVimeoid());
		assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
		assertEquals("android.intent.action.MainActivityAKLODI", shadowOf(splash).getNextStartedActivity().getAction());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void offlineLaunchAlertsAndCloses() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes StringValidator.checkStatus return false.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Idling 2 seconds goes past the splash's one-second delay, so whatever the delay triggers
		// has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Alert!", shadowOf(alert).getTitle());
		assertTrue(shadowOf(alert).getMessage().toString().startsWith("No Internet Connectivity."));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(new DB(splash).getAlbumdata().isEmpty());
		// The alert does not close the splash by itself; the splash finishes only once OK is
		// pressed.
		assertFalse(splash.isFinishing());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void bothScreensOfferSettings() throws Exception {
		Activity splash = AppHost.launch();
		Activity main = AppHost.open(shadowOf(splash).getNextStartedActivity()).get();
		for (Activity screen : new Activity[] { splash, main }) {
			RoboMenu menu = new RoboMenu(screen);
			assertTrue(screen.onCreateOptionsMenu(menu));
			MenuItem settings = menu.findItem(R.id.action_settings);
			assertEquals("Settings", settings.getTitle());
			assertTrue(screen.onOptionsItemSelected(settings));
		}
	}

	@Test
	public void onlyValidListsReplaceATable() {
		DB db = new DB(RuntimeEnvironment.getApplication());
		// A valid two-row list fills the table. Null, an empty string and an HTML error page are
		// each ignored, and the two rows stay.
		db.insertAlbums("[{\"album_id\":\"1\",\"album_name\":\"A\",\"album_thumb\":\"a.png\"},"
				+ "{\"album_id\":\"2\",\"album_name\":\"B\",\"album_thumb\":\"b.png\"}]");
		assertEquals(2, db.getAlbumdata().size());
		for (String bad : new String[] { null, "", "<html>error</html>" }) {
			db.insertAlbums(bad);
			assertEquals(2, db.getAlbumdata().size());
		}
		// Tracing the mixed list: row 7 is stored, row 8 has no album_thumb, and row 9 is not
		// stored. The old rows 1 and 2 are gone, so exactly one row, "C", remains.
		db.insertAlbums("[{\"album_id\":\"7\",\"album_name\":\"C\",\"album_thumb\":\"c.png\"},"
				+ "{\"album_id\":\"8\",\"album_name\":\"D\"},"
				+ "{\"album_id\":\"9\",\"album_name\":\"E\",\"album_thumb\":\"e.png\"}]");
		assertEquals(1, db.getAlbumdata().size());
		assertEquals("C", db.getAlbumdata().get(0).getAlbumname());
	}
}
