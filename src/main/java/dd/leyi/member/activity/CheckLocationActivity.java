/*
 * Lets the user pick an address on a Baidu map and sends it back to the calling screen. The
 * intent's serviceType picks the center marker and search hint: 0 for end, 1 for start, anything
 * else for a waypoint. An optional location extra with a nonzero latitude centers the map; without
 * one, the first fix from a LocationClient does. Each time the map stops moving, its center is
 * reverse-geocoded and the returned POIs fill the list. Typing runs a city keyword search that
 * replaces the list and moves the map to the first hit, and keepResults keeps that move from
 * overwriting the list. Tapping a row returns its name, city, address and coordinates with
 * RESULT_OK.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.example.my_library_baidumap.LocationUtil;
import com.example.my_library_baidumap.Locations;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wfs.common.MyConstant;
import com.wfs.util.ToastUtil;
import com.wfs.widget.ClearEditText;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.adapter.PoiSearchListAdapter;
import dd.leyi.member.util.MyCenterChangPoint;
import dd.leyi.member.util.MyCenterEndPoint;
import dd.leyi.member.util.MyCenterStartPoint;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 选择地址
 */
public class CheckLocationActivity extends BaseActivity implements
		OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener, OnGetPoiSearchResultListener, TextWatcher {

	/**
	 * Assigned in initBaiduMap. Both onCreate branches call that before any moveMap, and onDestroy
	 * also relies on it.
	 */
	private BaiduMap bm;

	/**
	 * Its height is set in onCreate to four fifths of the screen height.
	 */
	@ViewInject(R.id.framelayout)
	FrameLayout mapLayout;

	/** 地图 */
	@ViewInject(R.id.mv)
	MapView mv;

	/** 起点 */
	@ViewInject(R.id.my_center_start_point)
	MyCenterStartPoint myCenterStartPoint;

	/** 途经点 */
	@ViewInject(R.id.my_center_chang_point)
	MyCenterChangPoint myCenterChangPoint;

	/** 终点 */
	@ViewInject(R.id.my_center_end_point)
	MyCenterEndPoint myCenterEndPoint;

	@ViewInject(R.id.et_seach)
	ClearEditText poiSearch;

	/***
	 * 检索结果
	 */
	@ViewInject(R.id.lv)
	ListView searchResult;
	private PoiSearchListAdapter psAdapter = null;

	/**
	 * Backing list handed to psAdapter. The rows come from whichever arrived last: a
	 * reverse-geocode result or a keyword-search result.
	 */
	List<PoiInfo> poiInfoList = new ArrayList<PoiInfo>();

	/** 定位 */
	private LocationClient lc;

	private GeoCoder geoCoder;

	private PoiSearch mPoiSearch;
	
	/** 位置类 */
	Locations locatioNew;
	
	/**
	 * Comes from the passed-in location or from each location fix. It scopes keyword searches and
	 * is returned as the "city" extra.
	 */
	private String cityName;
	
	/**
	 * Follows the latest map center or location fix, and is created lazily by whichever of
	 * moveMap, onMapStatusChangeFinish or the handler runs first.
	 */
	Locations location;
	
	/**
	 * 0 selects the end marker, 1 the start marker, and any other value the waypoint marker.
	 */
	int serviceType;

	RoutePlanSearch mSearch;

	/**
	 * Ensures only the first location fix moves the map, so later fixes do not pull the map away
	 * from where the user dragged it.
	 */
	boolean isFirstLocation = true;
	/** Set when a keyword search moves the map, so that move keeps the search results listed. */
	boolean keepResults;
	/**
	 * All three callbacks are empty, so any route result reaching mSearch is dropped.
	 */
	OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

		@Override
		public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
		}

		@Override
		public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
		}

		@Override
		public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_check_location);
		ViewUtils.inject(this);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// For example, a 1920-pixel-high screen gives a 1536-pixel map area.
		int hight = (metric.heightPixels * 4) / 5;
		ViewGroup.LayoutParams lp = mapLayout.getLayoutParams();
		lp.height = hight;
		mapLayout.setLayoutParams(lp);

		// A missing extra defaults to 0, the end-point mode.
		serviceType = getIntent().getIntExtra("serviceType", 0);
		locatioNew = (Locations)getIntent().getSerializableExtra("location");
		
		Drawable drawable = null;
		if (serviceType == 0) {// 终点
			drawable = getResources().getDrawable(R.drawable.search_end_small);
			poiSearch.setHint("送往...");
			myCenterStartPoint.setVisibility(View.GONE);
			myCenterChangPoint.setVisibility(View.GONE);
			myCenterEndPoint.setVisibility(View.VISIBLE);
		} else if (serviceType == 1) {// 起点
			drawable = getResources().getDrawable(
					R.drawable.search_start_small);
			poiSearch.setHint("货在...");
			myCenterStartPoint.setVisibility(View.VISIBLE);
			myCenterChangPoint.setVisibility(View.GONE);
			myCenterEndPoint.setVisibility(View.GONE);
		} else {// 途经点
			drawable = getResources().getDrawable(
					R.drawable.search_chang_small);
			poiSearch.setHint("地址...");
			myCenterStartPoint.setVisibility(View.GONE);
			myCenterChangPoint.setVisibility(View.VISIBLE);
			myCenterEndPoint.setVisibility(View.GONE);
		}
		// setCompoundDrawables does not size the drawable itself, so without these bounds the icon
		// would not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		poiSearch.setCompoundDrawables(drawable, null, null, null);
		poiSearch.addTextChangedListener(this);
		
		LocationUtil lu = LocationUtil.getInstance(getApplicationContext());
		// A latitude of exactly 0 counts as no location. initBaiduMap must run first because
		// moveMap uses bm and the reverse geocode uses geoCoder.
		if(locatioNew != null && locatioNew.getLat() != 0){//地图加点
			initBaiduMap(mv);
			LatLng latLng = new LatLng(locatioNew.getLat(), locatioNew.getLon());
			// The list here is filled by the explicit reverse geocode below. The status-change
			// listener that would otherwise request one is attached only once the map has loaded.
			moveMap(latLng);
			cityName = locatioNew.getCityName();
			//反地理编码
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
			
		}else{
			// Fixes arrive as messages on MyHandle. In this branch lc is non-null, which onDestroy
			// checks.
			lc = lu.createLocationClient(new MyHandle(), mv);
			initBaiduMap(mv);
			
		}

		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(listener);

		psAdapter = new PoiSearchListAdapter(this,
				R.layout.layout_poisearch_result, poiInfoList);
		searchResult.setAdapter(psAdapter);

		searchResult
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Returns the tapped POI's own coordinates, not the map center. The city
						// is the last known cityName, not a field of the POI.
						PoiInfo pi = (PoiInfo) parent
								.getItemAtPosition(position);
						Intent intent = new Intent();
						intent.putExtra("name", pi.name);
						intent.putExtra("city", cityName);
						intent.putExtra("address", pi.address);
						intent.putExtra("lat", pi.location.latitude);
						intent.putExtra("lon", pi.location.longitude);
						setResult(RESULT_OK, intent);
						MyApplication.getInstance().finishActivity();
					}
				});
	}

	/**
	 * 地图初始化
	 */
	private void initBaiduMap(MapView mapView) {

		mapView.showZoomControls(false);
		bm = mapView.getMap();

		bm.setOnMapLoadedCallback(mapLoadedCallback);
		bm.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Zoom is clamped to 16–22, so moveMap's zoom of 17 is always within range.
		bm.setMaxAndMinZoomLevel(22f, 16f);

		// 初始化地理编码和反地理编码
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	BaiduMap.OnMapLoadedCallback mapLoadedCallback = new BaiduMap.OnMapLoadedCallback() {
		// 地图初始化完成回调
		@Override
		public void onMapLoaded() {
			// Registered only after loading, so map moves made before then do not trigger reverse
			// geocoding.
			bm.setOnMapStatusChangeListener(CheckLocationActivity.this);
		}
	};

	/**
	 * 用于处理异步发起的地理编码请求结果
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// On failure the map simply stays where it is.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			updateMapStatus(result);
		}

	}

	private void updateMapStatus(GeoCodeResult result) {
		LatLng latLng = result.getLocation();				
		if (location == null) {
			location = new Locations();
		}
		location.setLat(latLng.latitude);
		location.setLon(latLng.longitude);
		moveMap(latLng);
	}

	private void moveMap(LatLng latLng){
		// Besides recentering, this sets the zoom back to 17 on every call.
		MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(17).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		bm.setMapStatus(mMapStatusUpdate);
		if (location == null) {
			location = new Locations();
		}
		location.setLat(latLng.latitude);
		location.setLon(latLng.longitude);
	}
	/**
	 * 用于处理异步发起的反地理编码请求结果
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		
		 // On failure the list is emptied, so stale POIs are not offered for the new position.
		 if (result == null
	                || result.error != SearchResult.ERRORNO.NO_ERROR) {
	          psAdapter.clear();
	          psAdapter.notifyDataSetChanged();
	          return;
	     }
		
		 // Without an address detail the list is left unchanged.
		 if (!MyConstans.objectNotNull(result.getAddressDetail())) {
		            return;
		 }
		 
	     // An empty POI list clears the rows and shows a toast.
	     if (result.getPoiList() != null && result.getPoiList().size() > 0) {
	                	             
	     	List<PoiInfo> list = result.getPoiList();
	     	psAdapter.clear();
	     	psAdapter.addAll(list);
	     	psAdapter.notifyDataSetChanged();
	     } else {
	         psAdapter.clear();
	         psAdapter.notifyDataSetChanged();
	         ToastUtils.getInstance().showNormalToast(this, "解析地址失败");
	     }

	}

	@Override
	public void onDestroy() {
		// lc is only created when no location was passed in.
		if (lc != null) {
			lc.stop();
		}
		bm.setMyLocationEnabled(false);
		if (mv != null) {
			mv.onDestroy();
			mv = null;
		}
		mSearch.destroy();
		geoCoder.destroy();
		mPoiSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void onMapStatusChange(MapStatus mapStatus) {

	}

	/************* 地图状态回调 **********************/

	/**
	 * 地图状态改变完成时会调用
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {

		// target is the coordinate under the center marker after the user pans or a moveMap call.
		LatLng latLng = mapStatus.target;
		// A target with latitude or longitude exactly 0 is not stored in location, but it is still
		// reverse-geocoded if it is not null, unless a keyword search moved the map: its results stay.
		if (latLng != null && latLng.latitude != 0 && latLng.longitude != 0) {
			if (location == null) {
				location = new Locations();
			}
			location.setLat(latLng.latitude);
			location.setLon(latLng.longitude);

		}
		if (MyConstant.objectNotNull(latLng) && !keepResults) {
			// 反Geo搜索
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(latLng));
		}
		// Reset after every finished move, so only the single move caused by a keyword search is
		// exempt.
		keepResults = false;

	}

	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus) {

	}

	/**
	 * 接收定位回调消息
	 */
	class MyHandle extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what == 1 is handled; obj carries a Locations fix.
			switch (msg.what) {
			case 1:
				location = (Locations) msg.obj;
				System.out.println(location.getLat() + ","
						+ location.getLon());
				if (location != null) {
					cityName = location.getCityName();

					// cityName is refreshed on every fix, but the map is moved and
					// reverse-geocoded only for the first one.
					if (isFirstLocation) {
						LatLng latLng = new LatLng(location.getLat(), location
								.getLon());
						moveMap(latLng);
						// 反Geo搜索
						geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
								.location(latLng));

					}
					isFirstLocation = false;

				}
				break;
			}
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

	}

	@Override
	public void onGetPoiResult(PoiResult result) {

		// When nothing is found, a toast is shown and the current rows remain.
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			ToastUtil.showToast(this, "未搜索到关键字");
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {

			List<PoiInfo> piList = result.getAllPoi();
			if (MyConstant.listNotNull(piList)) {
				psAdapter.clear();
				// The adapter shows poiInfoList itself, so adding through the adapter fills it.
				poiInfoList.clear();
				for (PoiInfo info : piList) {
					// POIs without an address are skipped. For example, 10 hits with 2 null
					// addresses show 8 rows.
					if (info.address != null) {
						psAdapter.add(info);
					}
				}
				// Must be set before moveMap so the resulting status-change finish skips its
				// reverse geocode.
				keepResults = true;
				// Centers on the first hit of the full result, even if that hit was filtered out
				// for having no address.
				moveMap(piList.get(0).location);
				psAdapter.notifyDataSetChanged();
			}

		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		// Every non-empty edit sends a new search on the raw text, page 0. An edit that empties
		// the field sends nothing and leaves the list as it was.
		if (s.length() > 0) {
			String searchKey = getEditTextValue(poiSearch);
			if (!TextUtils.isEmpty(searchKey)) {
				if (!TextUtils.isEmpty(cityName)) {
					// Limited to cityName once it is known. Before the first fix or passed
					// location supplies it, the search is sent without a city.
					mPoiSearch
							.searchInCity((new PoiCitySearchOption())
									.city(cityName)
									.keyword(s.toString())
									.pageNum(0));
				} else {
					mPoiSearch.searchInCity((new PoiCitySearchOption())
							.keyword(s.toString()).pageNum(0));
				}
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
