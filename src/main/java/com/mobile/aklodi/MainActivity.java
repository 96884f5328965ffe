package com.mobile.aklodi;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Hosts one content fragment in R.id.container and a five-entry bar whose highlighted entry is
 * tracked in the static lasttab.
 */
public class MainActivity extends Activity {

	/**
	 * Static so the static call* methods can swap fragments; it holds the manager of the most
	 * recently created instance.
	 */
	public static FragmentManager fragmentManager = null;
	int current = -1, prev = -1;
	/**
	 * Read nowhere in this class.
	 */
	static int delay = 1500;
	/**
	 * Index of the highlighted entry, -1 meaning none; being static it outlives the activity
	 * instance.
	 */
	static int lasttab = -1;
	private static Context c; 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);		

		// Get a handle to the FragmentManager
		fragmentManager = getFragmentManager();

		Fragment f = new MainFragment();
		
		// Kept in a static field, so it holds the application, not this activity, which would
		// stay referenced after it is destroyed.
		MainActivity.c = getApplicationContext();
		// Update the contents of the container with the new fragment
		fragmentManager.beginTransaction()
		.replace(R.id.container, f)
		.commit();		

		// Highlight the selected tab
		changeColor(0);
		// Set after changeColor(0); the tab handlers below change lasttab but never reset current.
		current=0;
		
		RelativeLayout homeTab = (RelativeLayout)findViewById(R.id.rel1);
		homeTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment f = new MainFragment();
				// Pops one back-stack entry, if any, before replacing the container so the new
				// fragment does not sit on top of an old one.
				fragmentManager.popBackStack();
				// Update the contents of the container with the new fragment
				fragmentManager.beginTransaction()
				.replace(R.id.container, f)
				.commit();
				changeColor(0);
			}
		});

		RelativeLayout contactTab = (RelativeLayout)findViewById(R.id.rel5);
		contactTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current=1;
				// Opens a separate activity by action string, so the highlighted entry is left
				// unchanged.
				Intent i = new Intent("android.intent.action.ContactUs");
				startActivity(i);
			}
		});
		
		RelativeLayout videosTab = (RelativeLayout)findViewById(R.id.rel4);
		videosTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 Fragment f = new VideoFragment();
				fragmentManager.popBackStack();
				// Update the contents of the container with the new fragment
				fragmentManager.beginTransaction()
				.replace(R.id.container, f)
				.commit();
				changeColor(3);
			}
		});

		RelativeLayout appointmentTab = (RelativeLayout)findViewById(R.id.rel2);
		appointmentTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				Fragment f = new AppointmentFragment();
				fragmentManager.popBackStack();
				// Update the contents of the container with the new fragment
				fragmentManager.beginTransaction()
				.replace(R.id.container, f)
				.commit();
				changeColor(1);
			}
		});	

		RelativeLayout galleryTab = (RelativeLayout)findViewById(R.id.rel3);
		galleryTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment f = new SlideShowFragment();
				fragmentManager.popBackStack();
				// Update the contents of the container with the new fragment
				fragmentManager.beginTransaction()
				.replace(R.id.container, f)
				.commit();
				changeColor(2);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Uses commitAllowingStateLoss because these may be called after the activity has saved state,
	 * where commit() would throw; the replacement can then be lost on restore.
	 */
	public static void callVideo()
	{
		Fragment f = new VideoFragment();
		// Update the contents of the container with the new fragment
		fragmentManager.beginTransaction()
		.replace(R.id.container, f)
		.commitAllowingStateLoss();
	}
	
	public static void callGallery()
	{
		Fragment f = new SlideShowFragment();
		// Update the contents of the container with the new fragment
		fragmentManager.beginTransaction()
		.replace(R.id.container, f)
		.commitAllowingStateLoss();
	}
	
	public static void callMain()
	{
		Fragment f = new MainFragment();
		// Update the contents of the container with the new fragment
		fragmentManager.beginTransaction()
		.replace(R.id.container, f)
		.commitAllowingStateLoss();
	}
	
	public static void callAppointment()
	{
		Fragment f = new AppointmentFragment();
		// Update the contents of the container with the new fragment
		fragmentManager.beginTransaction()
		.replace(R.id.container, f)
		.commitAllowingStateLoss();
	}

	/**
	 * Highlights entry type (0 to 3) and greys the other four; any other value changes nothing,
	 * not even lasttab. Repainting is skipped when type already equals lasttab.
	 */
	public void changeColor(int type) {
		RelativeLayout rel1 = (RelativeLayout)findViewById(R.id.rel1);
		RelativeLayout rel2 = (RelativeLayout)findViewById(R.id.rel2);
		RelativeLayout rel3 = (RelativeLayout)findViewById(R.id.rel3);
		RelativeLayout rel4 = (RelativeLayout)findViewById(R.id.rel4);
		RelativeLayout rel5 = (RelativeLayout)findViewById(R.id.rel5);
		TextView t1 = (TextView) findViewById(R.id.textLabel);
		TextView t2 = (TextView) findViewById(R.id.textLabel1);
		TextView t3 = (TextView) findViewById(R.id.textLabel13);
		TextView t4 = (TextView) findViewById(R.id.textLabel14);
		TextView t5 = (TextView) findViewById(R.id.textLabel15);
		ColorDrawable color = new ColorDrawable(Color.parseColor("#6a6969"));
		// Unselected entries show the bar's own background.
		ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
		switch (type) {
		case 0:
			 if(lasttab!=0)
			 {
			rel1.setBackgroundDrawable(color); 			 
			rel2.setBackgroundDrawable(transparent);
			rel3.setBackgroundDrawable(transparent);
			rel4.setBackgroundDrawable(transparent);
			rel5.setBackgroundDrawable(transparent);
			t1.setTextColor(Color.parseColor("#e6e6e6"));
			t2.setTextColor(Color.parseColor("#6a6969"));
			t3.setTextColor(Color.parseColor("#6a6969"));
			t4.setTextColor(Color.parseColor("#6a6969"));
			t5.setTextColor(Color.parseColor("#6a6969"));
			 }
			lasttab=type;
			break;

		case 1:
			if(lasttab!=1)
			{
			rel2.setBackgroundDrawable(color);
			rel1.setBackgroundDrawable(transparent);
			rel3.setBackgroundDrawable(transparent);
			rel4.setBackgroundDrawable(transparent);
			rel5.setBackgroundDrawable(transparent);
			t2.setTextColor(Color.parseColor("#e6e6e6"));
			t1.setTextColor(Color.parseColor("#6a6969"));
			t3.setTextColor(Color.parseColor("#6a6969"));
			t4.setTextColor(Color.parseColor("#6a6969"));
			t5.setTextColor(Color.parseColor("#6a6969"));
			}
			lasttab=type;
			break;

		case 2:
			if(lasttab!=2) {			
			rel3.setBackgroundDrawable(color);
			rel2.setBackgroundDrawable(transparent);
			rel1.setBackgroundDrawable(transparent);
			rel4.setBackgroundDrawable(transparent);
			rel5.setBackgroundDrawable(transparent);
			t3.setTextColor(Color.parseColor("#e6e6e6"));
			t2.setTextColor(Color.parseColor("#6a6969"));
			t1.setTextColor(Color.parseColor("#6a6969"));
			t4.setTextColor(Color.parseColor("#6a6969"));
			t5.setTextColor(Color.parseColor("#6a6969"));
			}
			lasttab=type;
			break;

		case 3:
			if(lasttab!=3) {
			rel4.setBackgroundDrawable(color);
			rel2.setBackgroundDrawable(transparent);
			rel3.setBackgroundDrawable(transparent);
			rel1.setBackgroundDrawable(transparent);
			rel5.setBackgroundDrawable(transparent);
			t4.setTextColor(Color.parseColor("#e6e6e6"));
			t2.setTextColor(Color.parseColor("#6a6969"));
			t3.setTextColor(Color.parseColor("#6a6969"));
			t1.setTextColor(Color.parseColor("#6a6969"));
			t5.setTextColor(Color.parseColor("#6a6969"));
			}
			lasttab=type;
			break;


		}
	}
	
    /**
     * Clears lasttab before repainting so changeColor does not skip the restore. Returning from
     * the ContactUs activity repaints the last entry. If lasttab is still -1, nothing is painted.
     */
    @Override
    protected void onResume() {
        super.onResume();
            int temp=lasttab;
        lasttab=-1;        
        changeColor(temp);        
    }
}
