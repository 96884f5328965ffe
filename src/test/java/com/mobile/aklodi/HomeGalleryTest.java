/*
 * Robolectric tests of the home slideshow and the gallery. captions() collects the caption text of
 * every slide in the flipper. bitmapWidth() reads the pixel width of an image's bitmap, which
 * tells the loaded image apart from the placeholder. One test checks the banner captions and waits
 * for a banner image to load. The other opens an album from the grid and goes back.
 */
package com.mobile.aklodi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeGalleryTest {

	/**
	 * Captions go into a set because showSlides walks a HashMap, whose order is not fixed.
	 */
	static Set<String> captions(MainActivity main) {
		ViewFlipper slider = (ViewFlipper) main.findViewById(R.id.slider);
		Set<String> captions = new HashSet<String>();
		for (int i = 0; i < slider.getChildCount(); i++) {
			captions.add(((TextView) slider.getChildAt(i).findViewById(R.id.slide_caption)).getText().toString());
		}
		return captions;
	}

	static int bitmapWidth(ImageView image) {
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void homeShowsTheBannersAsSlides() throws Exception {
		MainActivity main = AppHost.launchMain().get();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
		assertEquals(new HashSet<String>(Arrays.asList("Welcome to the studio", "Book a shoot", "New showreel")), captions(main));
		// Each slide's image comes from its banner's URL (96 wide), in place of the 64-wide placeholder.
		ImageView image = (ImageView) main.findViewById(R.id.slide_image);
		// Picasso loads off the main thread, so each round sleeps 100 ms and then runs the main
		// looper 250 ms ahead to deliver the bitmap. There are at most 20 rounds.
		for (int i = 0; i < 20 && bitmapWidth(image) != 96; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		assertEquals(96, bitmapWidth(image));
	}

	@Test
	public void galleryOpensAnAlbumAndBackReturnsToTheGrid() throws Exception {
		MainActivity main = AppHost.launchMain().get();
		main.findViewById(R.id.rel3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) main.findViewById(R.id.gallery_grid);
		// Three cells, one per album the launch downloaded. Row 1 is built here without being
		// attached.
		assertEquals(3, grid.getAdapter().getCount());
		View row = grid.getAdapter().getView(1, null, grid);
		assertEquals("Portraits", ((TextView) row.findViewById(R.id.grid_reciter_name)).getText().toString());
		// Tapping album 0 swaps the grid for its slideshow, here two pictures.
		grid.getAdapter().getView(0, null, grid).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(new HashSet<String>(Arrays.asList("The hall", "The cake")), captions(main));
		// Back, as Activity.onBackPressed does it (Robolectric's shadow only finishes).
		assertTrue(main.getFragmentManager().popBackStackImmediate());
		assertEquals(3, ((GridView) main.findViewById(R.id.gallery_grid)).getAdapter().getCount());
	}
}
