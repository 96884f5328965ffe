package com.mobile.aklodi;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * Gallery: without an "albumid" argument the album grid; with one, that album's pictures as a
 * slideshow.
 */
public class SlideShowFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle args = getArguments();
		// No arguments at all, or no "albumid" among them, both give the grid.
		if (args == null || args.getString("albumid") == null)
		{
			GridView grid = (GridView) inflater.inflate(R.layout.gallery_fragment, container, false);
			grid.setAdapter(new GalleryAdapter(getActivity(), null, getFragmentManager()));
			return grid;
		}
		ViewFlipper slider = (ViewFlipper) inflater.inflate(R.layout.slideshow_fragment, container, false);
		showSlides(slider, new DB(getActivity()).getAlbumPicturesHash(args.getString("albumid")));
		return slider;
	}

	/**
	 * One slide per entry: the image from the value's URL, the caption from the key up to its ';'
	 * suffix (see DB).
	 */
	static void showSlides(ViewFlipper slider, HashMap<String, String> slides)
	{
		LayoutInflater inflater = LayoutInflater.from(slider.getContext());
		// HashMap order is not defined, so slides may appear in any order. The tests compare
		// captions as a set.
		for (Map.Entry<String, String> slide : slides.entrySet())
		{
			// The slide is inflated with the flipper as parent for its layout params but left
			// unattached, since addView attaches it below.
			View view = inflater.inflate(R.layout.slide, slider, false);
			// The album drawable shows until Picasso has loaded the URL off the UI thread.
			Picasso.with(slider.getContext()).load(slide.getValue()).placeholder(R.drawable.album)
					.into((ImageView) view.findViewById(R.id.slide_image));
			String key = slide.getKey();
			((TextView) view.findViewById(R.id.slide_caption)).setText(key.substring(0, key.lastIndexOf(';')));
			slider.addView(view);
		}
	}
}
