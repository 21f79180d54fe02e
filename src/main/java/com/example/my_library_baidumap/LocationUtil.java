package com.example.my_library_baidumap;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;

/**
 * 百度定位：每次定位结果以what=1、obj=Locations发给handler
 */
public class LocationUtil {
	private static LocationUtil instance;
	private Context context;

	public static LocationUtil getInstance(Context context) {
		if (instance == null) {
			instance = new LocationUtil();
		}
		instance.context = context;
		return instance;
	}

	public LocationClient createLocationClient(final Handler handler, MapView mapView) {
		LocationClient client = new LocationClient(context);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					return;
				}
				Locations locations = new Locations();
				locations.setLat(location.getLatitude());
				locations.setLon(location.getLongitude());
				locations.setCityName(location.getCity());
				locations.setAddress(location.getAddrStr());
				handler.obtainMessage(1, locations).sendToTarget();
			}
		});
		client.start();
		return client;
	}
}
