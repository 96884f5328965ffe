/*
 * Lists videos: the constructor loads the Video records from DB into rec once, getCount reports
 * their number, and getView fills a video_row layout with a Picasso thumbnail and the title.
 * Tapping a row starts the PlayVideo action, passing the video's vimeo id.
 */
package com.mobile.aklodi;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoAdapter extends ArrayAdapter<Video> {

	public Context context;
	boolean showOptions = true;
	ArrayList<Video> rec = new ArrayList<Video>();
	FragmentManager mng;
	

	public VideoAdapter(Context context, int textViewResourceId, FragmentManager mng) {
		// The superclass gets no items; rows come only from rec, which getCount and getView read
		// in its place.
		super(context, textViewResourceId);
		this.context = context;
		DB db = new DB(context);
		rec = db.getVideos();
		this.mng = mng;	
	}

	@Override
	public int getCount() {
		return rec.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		if (row == null) {
			// The context must be an Activity, or this cast fails.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Inflated only when no recycled row is offered.
			row = inflater.inflate(R.layout.video_row, parent, false);
		}
		final Video video = rec.get(position);
		if (video != null) {
			ImageView img = (ImageView) row.findViewById(R.id.video_thumbnail);
			String url = "https://media-host.example/"+video.getThumbnail();
			if (url != null || !url.isEmpty() || img != null)			
				Picasso.with(context).load(url)
				.placeholder(R.drawable.video_thumb).into(img);			
			
			TextView t = (TextView) row.findViewById(R.id.video_title);
			t.setText(video.getName());
			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// call activity here
					Intent i = new Intent("android.intent.action.PlayVideo");
					Bundle b = new Bundle();
					// PlayVideo reads this "id" extra to build its config request URL.
					b.putString("id", video.getVimeoid());
					i.putExtras(b);
					context.startActivity(i);
				}
			});
		}

		return row;
	}
}
