// Stand-in for the Baidu map renderer: a plain View keeping the map's status and markers; a drag moves the centre, a tap near a marker clicks it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws no map tiles, only a flat background and the marker icons; touch handles a one-finger drag
 * and a tap but no pinch zoom, and onResume, onPause and onDestroy do nothing, unlike the SDK's
 * MapView.
 */
public class MapView extends View {

	private static final int TAP_RADIUS = 24;

	private final BaiduMap map = new BaiduMap(this);
	private final Map<Integer, Bitmap> icons = new HashMap<Integer, Bitmap>();
	private float downX, downY, lastX, lastY;
	private boolean dragging;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** No zoom controls are drawn. */
	public void showZoomControls(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFF2EFE9);
		for (Marker m : map.markers) {
			Bitmap icon = m.icon == null ? null : icon(m.icon.resId);
			if (icon != null) {
				Point p = map.getProjection().toScreenLocation(m.position);
				canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
			}
		}
	}

	private Bitmap icon(int resId) {
		if (!icons.containsKey(resId)) {
			icons.put(resId, BitmapFactory.decodeResource(getResources(), resId));
		}
		return icons.get(resId);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float x = e.getX(), y = e.getY();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				dragging = true;
				map.started();
			}
			if (dragging) {
				float centreX = getWidth() / 2f - (x - lastX), centreY = getHeight() / 2f - (y - lastY);
				map.moved(new MapStatus(map.getProjection().fromScreenLocation(centreX, centreY), map.getMapStatus().zoom));
				lastX = x;
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				map.finished();
			} else {
				tap(x, y);
			}
			break;
		}
		return true;
	}

	/** The topmost marker within TAP_RADIUS pixels of the tap is clicked. */
	private void tap(float x, float y) {
		for (int i = map.markers.size() - 1; i >= 0; i--) {
			Marker m = map.markers.get(i);
			Point p = map.getProjection().toScreenLocation(m.position);
			if (Math.hypot(x - p.x, y - p.y) <= TAP_RADIUS) {
				if (map.markerListener != null) {
					map.markerListener.onMarkerClick(m);
				}
				return;
			}
		}
	}
}
