/*
 * Builds and shows a title-less date picker dialog as soon as it is constructed. Only dates from
 * today to one year ahead can be picked, and today is preselected. Picking a date stores its
 * toString text in AppointmentFragment.date, closes the dialog and writes the date into the given
 * EditText. Unselecting clears the static date.
 */
package com.mobile.aklodi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerView.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarDialog extends Activity
{	
	final Dialog dialog;
	public CalendarDialog(final Context context,final EditText text)
	{
		super();
		dialog =new Dialog(context);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.calendar_layout);
		Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);
		CalendarPickerView calendar =(CalendarPickerView)dialog.findViewById(R.id.calendar_view);
		final Date today = new Date();
		// init takes the first and the last selectable date; withSelectedDate marks today before
		// the dialog is shown.
		calendar.init(today, nextYear.getTime()).withSelectedDate(today);
		calendar.setOnDateSelectedListener(new OnDateSelectedListener() 
		{
			public void onDateUnselected(Date date) 
			{
				AppointmentFragment.date="";
				dialog.dismiss();		
			}
			public void onDateSelected(Date date) 
			{
				AppointmentFragment.date=date.toString();
				dialog.dismiss();		
				// The pattern gives a two-digit day, a short month name and a four-digit year, in
				// the device's default locale.
				SimpleDateFormat dateformat=new SimpleDateFormat("dd MMM yyyy");
				String d=dateformat.format(date.getTime());
				text.setText(d);
			}
		});
		// Taps outside the dialog do not close it, so it closes by picking a date or by Back.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}
	public void onCreateDialog(Bundle savedInstanceState)
	{
	}
}
