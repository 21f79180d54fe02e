// Stand-in for the Baidu map SDK's MapStatusUpdate: a new centre and/or zoom.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

	/** A null target or a NaN zoom keeps the current one. */
	private final MapStatus change;

	MapStatusUpdate(MapStatus change) {
		this.change = change;
	}

	MapStatus applyTo(MapStatus status) {
		return new MapStatus(change.target != null ? change.target : status.target, Float.isNaN(change.zoom) ? status.zoom : change.zoom);
	}
}
