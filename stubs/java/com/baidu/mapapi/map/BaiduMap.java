// Stand-in for the Baidu map SDK's BaiduMap: the status, markers and listeners of a MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the status and markers in memory for its MapView to draw; only markers can be added, as
 * OverlayOptions here creates nothing else, unlike the SDK, which also takes other overlays.
 */
public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	private final Projection projection;
	final List<Marker> markers = new ArrayList<Marker>();
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
	private float minZoom = 3;
	private float maxZoom = 21;
	private OnMapStatusChangeListener statusListener;
	OnMarkerClickListener markerListener;

	BaiduMap(MapView view) {
		this.view = view;
		projection = new Projection(view);
	}

	/** Only the normal map is drawn. */
	public void setMapType(int type) {
	}

	public void setMaxAndMinZoomLevel(float max, float min) {
		maxZoom = max;
		minZoom = min;
		status = clamped(status);
	}

	/** Called posted once the MapView is in a window. */
	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		view.post(callback::onMapLoaded);
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	public void setMapStatus(MapStatusUpdate update) {
		started();
		moved(update.applyTo(status));
		finished();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		// Jumps at once through setMapStatus, with the same start, change and finish calls; the
		// SDK's animateMapStatus moves in steps over time.
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public Projection getProjection() {
		return projection;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Marker marker = options.create();
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public void clear() {
		markers.clear();
		view.invalidate();
	}

	/** No "my location" layer is drawn. */
	public void setMyLocationEnabled(boolean enabled) {
	}

	void started() {
		if (statusListener != null) {
			statusListener.onMapStatusChangeStart(status);
		}
	}

	private MapStatus clamped(MapStatus s) {
		return new MapStatus(s.target, Math.max(minZoom, Math.min(maxZoom, s.zoom)));
	}

	void moved(MapStatus next) {
		status = clamped(next);
		view.invalidate();
		if (statusListener != null) {
			statusListener.onMapStatusChange(status);
		}
	}

	void finished() {
		if (statusListener != null) {
			statusListener.onMapStatusChangeFinish(status);
		}
	}
}
