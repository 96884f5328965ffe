// Stand-in for Google Maps' GoogleMap (see MapFragment): it renders nothing, it keeps the markers
// added and the last camera move.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public final List<Marker> markers = new ArrayList<Marker>();
	public CameraUpdate camera;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void moveCamera(CameraUpdate update) {
		// Only stored; nothing moves.
		camera = update;
	}
}
