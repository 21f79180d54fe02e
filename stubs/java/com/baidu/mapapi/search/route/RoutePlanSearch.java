// Stand-in for the Baidu search SDK's RoutePlanSearch: the app creates it but plans no route, so its listener is never called.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
	}

	public void destroy() {
	}
}
