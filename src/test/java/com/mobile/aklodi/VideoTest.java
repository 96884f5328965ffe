/*
 * Robolectric tests of video playback. One test taps the second row of the videos tab, checks that
 * the play intent carries the id 1002, and checks that the player gets that id's mobile stream.
 * The other test checks that an id the backend refuses gives an empty path. playedPath() opens the
 * player while the network is held, then releases it.
 */
package com.mobile.aklodi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	static String playedPath(Intent intent) throws Exception {
		// Holding the executor shows that the player screen is built before its config fetch
		// returns.
		CountDownLatch network = AppHost.holdRequests();
		PlayVideo player = AppHost.<PlayVideo>open(intent).get();
		VideoView video = (VideoView) player.findViewById(R.id.video_player);
		// The screen is up while its config is still on the way.
		assertNull(shadowOf(video).getVideoPath());
		network.countDown();
		// finishRequests waits until the queued fetch has run and then delivers its result on the
		// UI thread, where the path is set.
		AppHost.finishRequests();
		return shadowOf(video).getVideoPath();
	}

	@Test
	public void tappingAVideoPlaysItsMobileStream() throws Exception {
		MainActivity main = AppHost.launchMain().get();
		main.findViewById(R.id.rel4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) main.findViewById(android.R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Behind the scenes", ((TextView) row.findViewById(R.id.video_title)).getText().toString());
		row.performClick();
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals("android.intent.action.PlayVideo", play.getAction());
		assertEquals("1002", play.getStringExtra("id"));
		assertEquals("https://media-host.example/videos/1002.mp4", playedPath(play));
	}

	@Test
	public void aRefusedConfigGivesAnEmptyPath() throws Exception {
		// The backend answers 404 for an id with no video file. The player then sets an empty path
		// rather than leaving it null.
		assertEquals("", playedPath(new Intent("android.intent.action.PlayVideo").putExtra("id", "9999")));
	}
}
