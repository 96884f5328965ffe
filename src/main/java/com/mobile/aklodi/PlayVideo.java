package com.mobile.aklodi;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays one video whose id arrives in the "id" extra, resolving the stream URL from its config
 * JSON.
 */
public class PlayVideo extends Activity {

	String url = "", id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_video_fragment);

		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			// finish() does not return; the rest of onCreate still runs with id null.
			finish();
		} else {
			id = extras.getString("id");
		}

		ProgressBar b = new ProgressBar(this);
		// call AsyncTask to perform network operation on separate thread
		new RequestTask(this, b) {

			// Runs on the UI thread once the config has arrived, so the screen never waits on the
			// network.
			@Override
			protected void onPostExecute(String a) {
				try {

					if (StringValidator.isJSONValid(a)) {
						JSONObject jObj = new JSONObject(a);
						jObj = jObj.getJSONObject("request");
						jObj = jObj.getJSONObject("files");
						jObj = jObj.getJSONObject("h264");
						jObj = jObj.getJSONObject("mobile");
						// Appended to the empty url. On invalid JSON or any failure url stays empty
						// and the player is given an empty path.
						url += jObj.getString("url");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// start() in onCreate has already asked for playback once a path is set.
				((VideoView) findViewById(R.id.video_player)).setVideoPath(url);
			}
		}.execute("https://player.vimeo.com/video/" + id + "/config");

		VideoView video = (VideoView) findViewById(R.id.video_player);
		MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(video);
		video.setMediaController(mediaController);
		video.setKeepScreenOn(true);
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Closes the screen as soon as playback ends.
				finish();
			}
		});
		video.start();
		video.requestFocus();

	}
}
