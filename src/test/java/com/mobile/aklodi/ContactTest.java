/*
 * Robolectric tests of the contact screen, an activity that MainActivity starts when the rel5 tab
 * is tapped. contact() follows that intent with AppHost.open. click() taps a view on the contact
 * screen and returns the intent it started, or null if it started none. The tests check the map
 * marker and camera, and the intents for directions, phone, email and back. They also check that
 * each tab highlights itself and that the contact screen's tabs reorder the existing MainActivity
 * to the front instead of starting a new one.
 */
package com.mobile.aklodi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	/**
	 * TABS and LABELS are parallel: index i of each holds the background view and the label of the
	 * same tab.
	 */
	static final int[] TABS = { R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4 };
	static final int[] LABELS = { R.id.textLabel, R.id.textLabel1, R.id.textLabel13, R.id.textLabel14 };

	static ContactFragment contact(MainActivity main) throws Exception {
		main.findViewById(R.id.rel5).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("android.intent.action.ContactUs", intent.getAction());
		return AppHost.<ContactFragment>open(intent).get();
	}

	static Intent click(ContactFragment contact, int id) {
		contact.findViewById(id).performClick();
		return shadowOf(contact).getNextStartedActivity();
	}

	/**
	 * The highlighted tab gets a #6a6969 background and a #e6e6e6 label; every other tab gets a
	 * color-0 background and a #6a6969 label. The cast needs each tab's background to be a
	 * ColorDrawable.
	 */
	static void assertHighlighted(MainActivity main, int tab) {
		for (int i = 0; i < TABS.length; i++) {
			assertEquals(i == tab ? Color.parseColor("#6a6969") : 0,
					((ColorDrawable) main.findViewById(TABS[i]).getBackground()).getColor());
			assertEquals(Color.parseColor(i == tab ? "#e6e6e6" : "#6a6969"),
					((TextView) main.findViewById(LABELS[i])).getCurrentTextColor());
		}
	}

	@Test
	public void contactShowsTheStudioAndItsButtonsOpenTheirApps() throws Exception {
		ContactFragment contact = contact(AppHost.launchMain().get());
		GoogleMap map = ((MapFragment) contact.getFragmentManager().findFragmentById(R.id.mapView)).getMap();
		Marker marker = map.markers.get(0);
		assertEquals("Sample Films Studio", marker.getTitle());
		assertEquals(29.7016833, marker.getPosition().latitude, 0);
		assertEquals(-95.5174398, map.camera.target.longitude, 0);

		Intent directions = click(contact, R.id.gpsbutton);
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		assertEquals("http://maps.google.com/maps?daddr=29.7016833,-95.5174398", directions.getDataString());
		assertEquals(Uri.parse("tel:+1 555-010-0001"), click(contact, R.id.phone1).getData());
		assertEquals(Intent.ACTION_DIAL, click(contact, R.id.phone2).getAction());

		// With no app able to send mail, the tap starts nothing. Once a resolver for
		// message/rfc822 is registered, the started intent carries the mail in EXTRA_INTENT, as a
		// chooser does.
		assertNull(click(contact, R.id.emailbutton));
		ResolveInfo email = new ResolveInfo();
		email.activityInfo = new ActivityInfo();
		email.activityInfo.packageName = "com.android.email";
		email.activityInfo.name = "Compose";
		shadowOf(contact.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("message/rfc822"), email);
		Intent mail = click(contact, R.id.emailbutton).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:contact@studio.example", mail.getScheme() + ":" + mail.getData().getSchemeSpecificPart());
		assertEquals("New Query", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		contact.onBackPressed();
		assertTrue(contact.isFinishing());
	}

	@Test
	public void eachTabHighlightsItselfAndContactsTabsReturnToMain() throws Exception {
		ActivityController<MainActivity> controller = AppHost.launchMain();
		MainActivity main = controller.get();
		// The loop taps tabs from last to first, so each tab is seen highlighted and then cleared,
		// ending on tab 0.
		for (int tab = TABS.length - 1; tab >= 0; tab--) {
			main.findViewById(TABS[tab]).performClick();
			assertHighlighted(main, tab);
		}
		ContactFragment contact = contact(main);
		// The main screen is paused and stopped as it would be behind the contact screen, so the
		// restart below replays the return to it.
		controller.pause().stop();
		// The rel4 tab on the contact screen closes that screen and brings the existing main
		// screen back. The only flag set is REORDER_TO_FRONT.
		Intent back = click(contact, R.id.rel4);
		assertEquals("android.intent.action.MainActivityAKLODI", back.getAction());
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.getFlags());
		assertTrue(contact.isFinishing());
		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		// After the return, the main screen shows the videos list with tab 3 highlighted, the tab
		// that was tapped on the contact screen.
		assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof VideoFragment);
		assertHighlighted(main, 3);
	}
}
