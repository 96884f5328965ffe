package com.mobile.aklodi;

import android.app.ListFragment;
import android.os.Bundle;

/**
 * Videos: the list of stored videos; a tap plays one (see VideoAdapter).
 */
public class VideoFragment extends ListFragment
{
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The adapter is set here, where getActivity() is available, rather than in a constructor.
		setListAdapter(new VideoAdapter(getActivity(), R.layout.video_row, getFragmentManager()));
	}
}
