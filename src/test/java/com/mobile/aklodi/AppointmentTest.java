/*
 * Robolectric tests of the booking form, reached through AppHost's full launch. form() opens
 * MainActivity and taps the rel2 tab. book() fills the four fields, presses the book button and
 * lets the UI thread run. alert() reads the newest alert's message. The first test picks tomorrow
 * in the calendar dialog, books, then polls the backend's list of recorded bookings until the
 * posted body shows up. The second test checks that bad input raises an alert and leaves the
 * fields filled.
 */
package com.mobile.aklodi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.squareup.timessquare.CalendarCellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

	static MainActivity form() throws Exception {
		MainActivity main = AppHost.launchMain().get();
		main.findViewById(R.id.rel2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	static void book(MainActivity main, String name, String email, String company, String message) {
		((EditText) main.findViewById(R.id.name)).setText(name);
		((EditText) main.findViewById(R.id.email)).setText(email);
		((EditText) main.findViewById(R.id.company)).setText(company);
		((EditText) main.findViewById(R.id.message)).setText(message);
		main.findViewById(R.id.book_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Depth-first search for the day cell showing the given number. The isCurrentMonth check skips
	 * spill-over cells from the neighbouring months, which can show the same number.
	 */
	static CalendarCellView cell(View view, String day) {
		if (view instanceof CalendarCellView && ((CalendarCellView) view).isCurrentMonth()
				&& ((CalendarCellView) view).getDayOfMonthTextView().getText().toString().equals(day)) {
			return (CalendarCellView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			CalendarCellView found = cell(((ViewGroup) view).getChildAt(i), day);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void aPickedDateAndAFilledFormReachTheBackend() throws Exception {
		MainActivity main = form();
		EditText date = (EditText) main.findViewById(R.id.date);
		date.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog calendar = ShadowDialog.getLatestDialog();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		cell(calendar.findViewById(R.id.calendar_view), "" + tomorrow.get(Calendar.DAY_OF_MONTH)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(calendar.isShowing());
		assertEquals(new SimpleDateFormat("dd MMM yyyy").format(tomorrow.getTime()), date.getText().toString());

		// nanoTime makes the name unique, so bookings recorded by earlier runs cannot satisfy the
		// poll below.
		String name = "Jane " + System.nanoTime();
		book(main, name, "jane@example.com", "Acme & Co", "A portrait shoot");
		assertTrue(alert().startsWith("Your Review has been sent"));
		assertEquals("", ((EditText) main.findViewById(R.id.name)).getText().toString());
		String booking = "";
		// The post runs on a background task, so this polls up to 50 times at 100 ms intervals,
		// about five seconds in all.
		for (int i = 0; i < 50 && !booking.contains(name); i++) {
			Thread.sleep(100);
			booking = URLDecoder.decode(RequestTask.read(new URL("https://media-host.example/stub/bookings").openStream()), "UTF-8");
		}
		// The recorded bodies are joined by newlines, so endsWith checks the newest one. After
		// decoding, the encoded "Acme+%26+Co" reads back as "Acme & Co".
		assertTrue(booking.endsWith("email=jane@example.com&company=Acme & Co&name=" + name
				+ "&message=A portrait shoot&date=" + AppointmentFragment.date));
		// The posted date uses a different format from the field's "dd MMM yyyy". It begins with
		// the weekday, month and day, so both formats name the same picked day.
		assertTrue(AppointmentFragment.date.startsWith(new SimpleDateFormat("EEE MMM dd").format(tomorrow.getTime())));
	}

	@Test
	public void badFieldsAreRefusedAndKept() throws Exception {
		MainActivity main = form();
		// Each case gives a name, an email and the text the alert must contain. The cases are an
		// empty name, a 101-character name and an email without an '@'.
		String[][] cases = {
				{ "", "jane@example.com", "Name" },
				{ new String(new char[101]).replace('\0', 'x'), "jane@example.com", "Name" },
				{ "Jane", "jane.example.com", "email address is not valid" } };
		for (String[] c : cases) {
			book(main, c[0], c[1], "Acme", "Hello");
			assertTrue(alert(), alert().contains(c[2]));
			// A refused booking keeps what was typed, unlike the successful one, which clears the
			// name.
			assertEquals(c[1], ((EditText) main.findViewById(R.id.email)).getText().toString());
		}
	}
}
