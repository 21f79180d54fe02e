// Stand-in for the Baidu map SDK's Marker: an icon drawn at a point of the MapView.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

	final LatLng position;
	final BitmapDescriptor icon;
	private final Bundle extraInfo;

	Marker(LatLng position, BitmapDescriptor icon, Bundle extraInfo) {
		this.position = position;
		this.icon = icon;
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
