/*
 * Builds the home screen by inflating the slideshow layout as a ViewFlipper and passing it to
 * SlideShowFragment.showSlides with the pictures from DB.getRandomPictures, one slide each.
 */
package com.mobile.aklodi;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

/**
 * Home: the banners stored in DB as a slideshow.
 */
public class MainFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ViewFlipper slider = (ViewFlipper) inflater.inflate(R.layout.slideshow_fragment, container, false);
		SlideShowFragment.showSlides(slider, new DB(getActivity()).getRandomPictures());
		return slider;
	}
}
