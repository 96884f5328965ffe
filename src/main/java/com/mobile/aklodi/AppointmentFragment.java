/*
 * Shows a booking form whose button checks the name, email, company and message, sends them with
 * AsyncPost, shows a confirmation dialog and clears the fields. Tapping the date field opens
 * CalendarDialog instead of the keyboard. That dialog writes the picked date into the field and
 * into the shared static date. onAttach must run before either click handler, since both use the
 * context it stores.
 */
package com.mobile.aklodi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class AppointmentFragment extends Fragment
{
	Context context;
	FragmentManager mng;
	/**
	 * Shared with CalendarDialog, which sets it to the picked date's toString text, or to "" on
	 * unselect. The constructor resets it to "" for every new instance.
	 */
	public static String date;
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		context=activity;
		mng=activity.getFragmentManager();
	}
	@SuppressLint("ValidFragment")
	public AppointmentFragment()
	{
		this.date = "";
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		final View rootView = inflater.inflate(
				R.layout.appointment_fragment, container, false);
		Button bookButton=(Button)rootView.findViewById(R.id.book_button);
		bookButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				EditText x=(EditText)rootView.findViewById(R.id.email);
				String email=x.getText().toString();
				
				x=(EditText)rootView.findViewById(R.id.name);
				String name=x.getText().toString();
				
				x=(EditText)rootView.findViewById(R.id.company);
				String company=x.getText().toString();
				
				x=(EditText)rootView.findViewById(R.id.message);
				String message=x.getText().toString();
				// The && chain stops at the first check that returns false, so later fields go
				// unchecked and nothing is sent. Email is checked for length (at most 100) before
				// its format, and the message may be up to 1000 characters.
				if(StringValidator.lengthValidator(context, name, 0, 100, "Name")&& StringValidator.lengthValidator(context, email, 0, 100, "Email")&& StringValidator.ValidateEmail(context, email) && StringValidator.lengthValidator(context, company, 0, 100, "Company")&& StringValidator.lengthValidator(context, message, 0, 1000, "Message"))
				{
					AsyncPost t=new AsyncPost(getActivity());
					// AsyncPost receives the values in the order email, company, name, message,
					// and must read its parameters in that order.
					t.execute(email,company,name,message);
					new GenericDialogBox(context, "Your Review has been sent to us. Feel free to contact us again", "", "Alert");
					x=(EditText)rootView.findViewById(R.id.email);
					x.setText("");
					x=(EditText)rootView.findViewById(R.id.name);
					x.setText("");
					x=(EditText)rootView.findViewById(R.id.company);
					x.setText("");
					x=(EditText)rootView.findViewById(R.id.message);
					x.setText("");
				}
			}
		});
		final EditText dateField=(EditText)rootView.findViewById(R.id.date);
		dateField.setClickable(true);
		// With focus turned off, the keyboard never opens, so a tap reaches the click listener
		// below.
		dateField.setFocusable(false);
        dateField.setFocusableInTouchMode(false);
        dateField.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View arg0)
        	{
				new CalendarDialog(context, dateField);
			}
		});
		return rootView;
		
	}
	public void setUserVisibleHint(boolean isVisibleToUser) 
	{
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) 
        {
            final Activity activity = getActivity();
            if (activity != null)
            {
            	// Runs only when the page becomes visible and the fragment is still attached to an
            	// activity, and then locks it to portrait.
            	activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
}
