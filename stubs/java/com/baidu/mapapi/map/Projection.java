// Stand-in for the Baidu map SDK's Projection: the MapView's centre is the map's target; metres per pixel follow the zoom (256-pixel tiles).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

	private final MapView view;

	Projection(MapView view) {
		this.view = view;
	}

	public Point toScreenLocation(LatLng point) {
		MapStatus s = view.getMap().getMapStatus();
		double k = pixelsPerDegree(s.zoom);
		double east = Math.cos(Math.toRadians(s.target.latitude));
		return new Point((int) Math.round(view.getWidth() / 2.0 + (point.longitude - s.target.longitude) * east * k),
				(int) Math.round(view.getHeight() / 2.0 - (point.latitude - s.target.latitude) * k));
	}

	LatLng fromScreenLocation(float x, float y) {
		MapStatus s = view.getMap().getMapStatus();
		double k = pixelsPerDegree(s.zoom);
		double east = Math.cos(Math.toRadians(s.target.latitude));
		return new LatLng(s.target.latitude - (y - view.getHeight() / 2.0) / k,
				s.target.longitude + (x - view.getWidth() / 2.0) / (east * k));
	}

	/** Pixels per degree of latitude (111320 m) at the zoom. */
	private static double pixelsPerDegree(float zoom) {
		return 111320 * Math.pow(2, zoom) / 156543.034;
	}
}
