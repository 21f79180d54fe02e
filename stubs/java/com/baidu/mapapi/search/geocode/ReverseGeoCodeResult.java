// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the places nearest a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Holds only nearby places and their first city; the SDK's result also gives an address and a
 * location.
 */
public class ReverseGeoCodeResult extends SearchResult {

	public static class AddressComponent {
		public String city;
	}

	private final AddressComponent addressDetail = new AddressComponent();
	private final List<PoiInfo> poiList;

	ReverseGeoCodeResult(List<PoiInfo> poiList) {
		this.poiList = poiList;
		if (poiList.isEmpty()) {
			error = ERRORNO.RESULT_NOT_FOUND;
		} else {
			addressDetail.city = poiList.get(0).city;
		}
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
