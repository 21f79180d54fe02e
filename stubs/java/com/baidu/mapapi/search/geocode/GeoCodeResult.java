// Stand-in for the Baidu search SDK's GeoCodeResult: the app listens for it but never asks for a forward geocode.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

	private LatLng location;

	public LatLng getLocation() {
		return location;
	}
}
