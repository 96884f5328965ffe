/*
 * Contact screen activity. It places a map with one fixed marker and sets buttons that hand off to
 * other apps for directions, email and dialling. Four tab areas return to MainActivity: each sets
 * MainActivity.lasttab, brings MainActivity to the front by its intent action, finishes this
 * activity, then calls a static MainActivity method that shows that tab. Back only finishes.
 */
package com.mobile.aklodi;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.List;

public class ContactFragment extends Activity
{
	GoogleMap googleMap;
	Context context;
	FragmentManager mng;
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_fragment);
		mng=getFragmentManager();
		try
		{
			// The map is set up only while googleMap is still null. If the map fragment or its map
			// is missing, the NullPointerException is logged, and onCreate still goes on to wire
			// the buttons below.
			if (googleMap == null)
			{
				googleMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.mapView)).getMap();
				googleMap.addMarker(new MarkerOptions().position(new LatLng(29.7016833, -95.5174398)).title("Sample Films Studio"));
			    LatLng coordinates = new LatLng(29.7016833, -95.5174398);
			    // The camera centres on the marker's coordinates at zoom level 15.
			    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 15));
			}
		} 
		catch (NullPointerException exception)
		{
			Log.e("mapApp", exception.toString());
		}
		IconButton gpsButton=(IconButton)findViewById(R.id.gpsbutton);
		gpsButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				// The same coordinates are joined as decimal text into the daddr query, so
				// directions lead to the marker's point.
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + 29.7016833 + "," + -95.5174398));
				startActivity(intent);
			}
		});
		IconButton emailButton=(IconButton)findViewById(R.id.emailbutton);
		emailButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			    emailIntent.setType("message/rfc822");
		            final PackageManager pm = getPackageManager();
		            // Lists the activities that can handle a send of type message/rfc822. The list
		            // only decides whether a mailto chooser is opened.
		            final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
		            if (!matches.isEmpty()) 
		            {
		            	for (final ResolveInfo info : matches) 
		            	{
		            		// A chooser for a mailto ACTION_SENDTO with a preset subject starts
		            		// once for each match whose package name contains "android.email". If
		            		// no match has that name, the click does nothing.
		            		if (info.activityInfo.packageName.contains("android.email")) 
		            		{
		            			Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@studio.example", null));
		                        emailIntent1.putExtra(android.content.Intent.EXTRA_SUBJECT, "New Query");
		                        startActivity(Intent.createChooser(emailIntent1,"Send email..."));
		            		}
		            	}
		            }
		        }
		});
		IconButton phone1Button=(IconButton)findViewById(R.id.phone1);
				phone1Button.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						// ACTION_DIAL only fills the number into the dialer; the user still places
						// the call.
						Intent call=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:+1 555-010-0001"));
						startActivity(call);			
					}
				});
		IconButton phone2Button=(IconButton)findViewById(R.id.phone2);
				phone2Button.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						Intent call=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:+1 555-010-0002"));
						startActivity(call);
				
					}
				});
				RelativeLayout rel1=(RelativeLayout)findViewById(R.id.rel1);
				rel1.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// rel1, rel2, rel3 and rel4 set lasttab to 0, 1, 2 and 3. MainActivity is
						// reached through its custom action, and REORDER_TO_FRONT brings an
						// existing instance forward instead of stacking a new one. finish()
						// removes this screen, and then the static call switches the tab.
						MainActivity.lasttab=0;
						Intent i=new Intent("android.intent.action.MainActivityAKLODI");
						i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				        startActivity(i);
				        ContactFragment.this.finish();
				        MainActivity.callMain();
					}
				});
				RelativeLayout rel4=(RelativeLayout)findViewById(R.id.rel4);
				rel4.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{	
						// Video tab, index 3.
						MainActivity.lasttab=3;
						Intent i=new Intent("android.intent.action.MainActivityAKLODI");
						i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				        startActivity(i);
				        ContactFragment.this.finish();
				        MainActivity.callVideo();
					}
				});
				RelativeLayout rel2=(RelativeLayout)findViewById(R.id.rel2);
				rel2.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Appointment tab, index 1.
						MainActivity.lasttab=1;
						Intent i=new Intent("android.intent.action.MainActivityAKLODI");
						i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				        startActivity(i);
				        ContactFragment.this.finish();
				        MainActivity.callAppointment();
					}
				});
				RelativeLayout rel3=(RelativeLayout)findViewById(R.id.rel3);
				rel3.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Gallery tab, index 2.
						MainActivity.lasttab=2;
						Intent i=new Intent("android.intent.action.MainActivityAKLODI");
						i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				        startActivity(i);
				        ContactFragment.this.finish();
				        MainActivity.callGallery();
					}
				});
		
	}
	public void onBackPressed()
	{
		// Back closes this screen and changes nothing in MainActivity.
		finish();

	}
}
