// Stand-in for the Baidu location SDK's LocationClient: reports the place of system property `dd.location` ("lat,lon,city"), else the first place of stubs/data/pois.json.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/** Delivers one fix, posted on the main thread. */
	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (started) {
				BDLocation fix = fix();
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(fix);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private static BDLocation fix() {
		String set = System.getProperty("dd.location");
		PoiInfo first = PoiData.all().get(0);
		LatLng at = first.location;
		String city = first.city;
		if (set != null) {
			String[] parts = set.split(",", 3);
			at = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
			city = parts[2].trim();
		}
		return new BDLocation(at.latitude, at.longitude, city, PoiData.nearest(at, 1).get(0).address);
	}
}
