// Stand-in for Google Maps' MapFragment: the served versions need Google Play services and have
// no getMap(). It shows a plain coloured area in place of the map tiles and keeps one GoogleMap.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(inflater.getContext());
		view.setBackgroundColor(0xffcfe3c8);
		return view;
	}

	public GoogleMap getMap() {
		// Never null, unlike Google's, which gave null before its view was ready.
		return map;
	}
}
