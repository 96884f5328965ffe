/*
 * Adapter that shows album rows from DB, each with a Picasso-loaded thumbnail and the album name.
 * Tapping a row replaces R.id.container with a SlideShowFragment whose "albumid" argument names
 * the tapped album. Records are read once from DB.getAlbumdata in the constructor, so albums
 * inserted later appear only in a new adapter.
 */
package com.mobile.aklodi;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter
{
	String[] result;
	Context context;
	int[] imageId;
	ArrayList<GalleryImage> records;
	/**
	 * Static, so it is shared by all instances and replaced by each constructor call.
	 */
	private static LayoutInflater inflater = null;
	FragmentManager mng;
	public GalleryAdapter(Context mainActivity, ArrayList<GalleryImage> rec,FragmentManager m)
	{
		context = mainActivity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DB db=new DB(context);
		records=db.getAlbumdata();
		mng=m;
	} 
	public int getCount() 
	{
		return records.size();
	}

	public Object getItem(int position) 
	{
		return records.get(position);
	}

	public long getItemId(int position) 
	{
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		
		// Each call inflates a fresh row layout.
		View rowView = inflater.inflate(R.layout.gallery_image_row, null);
		ImageView img=(ImageView)rowView.findViewById(R.id.reciter_image);
		final GalleryImage image=records.get(position);
		String url="http://studio.example/upload/"+image.getAlbumthumb();
        // The album drawable is shown while the thumbnail URL loads.
        Picasso.with(context).load(url).placeholder(R.drawable.album).into(img);
		TextView tv=(TextView)rowView.findViewById(R.id.grid_reciter_name);
		tv.setText(image.albumname);
		rowView.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Fragment fragment=new SlideShowFragment();
				Bundle args=new Bundle();
				// The album id is read from records at click time, by the position captured when
				// the row was built.
				args.putString("albumid", records.get(position).getAlbumid());
				fragment.setArguments(args);				
				// addToBackStack(null) lets Back return to the gallery from the slide show.
				mng.beginTransaction().replace(R.id.container,fragment).addToBackStack(null).commit();	
			}
		});
		return rowView;
	}

}
