// Replacement of the Baidu search SDK's GeoCoder: reverse geocoding over stubs/data/pois.json, results posted on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiData;

public class GeoCoder {

	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** The ten places nearest the point, nearest first. */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(PoiData.nearest(option.location, 10));
		return new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onGetReverseGeoCodeResult(result);
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
