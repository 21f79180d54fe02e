/*
 * Home screen that centres the map on the first usable location fix, then posts it to get a list
 * of Deliver entries and drops one marker per entry. Tapping a marker opens a pager dialog at that
 * entry. Start and end points are chosen in CheckLocationActivity and come back through
 * onActivityResult under request codes 1 and 0. Drawer items other than the toggle and the two
 * location fields require a login, and without one LoginActivity opens instead. onCreate also
 * sends a version check. Replies reach onSuccessResult as flag 1 for the nearby list and flag 2
 * for the version check.
 */
package dd.leyi.member.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.my_library_baidumap.LocationUtil;
import com.example.my_library_baidumap.Locations;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wfs.util.SharedPreferencesUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.adapter.DdDeliverPagerAdapter;
import dd.leyi.member.eneity.DdDeliverList;
import dd.leyi.member.eneity.Deliver;
import dd.leyi.member.eneity.User;
import dd.leyi.member.eneity.VoideChange;
import dd.leyi.member.photo.CircleImageView;
import dd.leyi.member.util.Common;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.UpdateManager;
import dd.leyi.member.util.Util;

/**
 * 首页：地图、下单、左侧菜单
 */
public class MainActivity extends BaseActivity {
	@ViewInject(R.id.md__drawer)
	DrawerLayout drawer;
	@ViewInject(R.id.bmapView)
	MapView mapView;
	@ViewInject(R.id.main_order_type_rg)
	RadioGroup rgType;
	@ViewInject(R.id.tv_current_location)
	TextView tvStart;
	@ViewInject(R.id.tv_location_address)
	TextView tvEnd;
	@ViewInject(R.id.user_photo)
	CircleImageView userPhoto;
	@ViewInject(R.id.user_name)
	TextView userName;
	@ViewInject(R.id.user_tell)
	TextView userTell;
	@ViewInject(R.id.user_login_layout)
	TextView userLogin;

	BaiduMap baiduMap;
	LocationClient lc;
	Locations location, locationStart, locationEnd;
	User user;
	List<Deliver> delivers;
	Dialog paonanDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		baiduMap = mapView.getMap();
		// Each marker carries its list position under "index" in extraInfo, set when markers are
		// drawn in onSuccessResult. Returning true consumes the tap.
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				showDelivers(marker.getExtraInfo().getInt("index"));
				return true;
			}
		});
		// Location results arrive as messages on handlerLocation, so that Handler must exist
		// before this call. It is initialised with the field declaration, before onCreate runs.
		lc = LocationUtil.getInstance(getApplicationContext()).createLocationClient(handlerLocation, mapView);
		// The receiver closes the pager dialog on a "paonan_dialog_dismiss" broadcast. It must be
		// unregistered in onDestroy to match this call.
		registerReceiver(dismissReceiver, new IntentFilter("paonan_dialog_dismiss"));

		// Version check; the reply is handled as flag 2.
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "29");
		rp.addBodyParameter("productCode", "Android");
		MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.member-service.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this, 2));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Read again on every resume so the drawer header reflects logins or logouts made on other
		// screens.
		user = MyApplication.getInstance().getLogin();
		if (isLogin()) {
			BitmapDisplayConfig config = new BitmapDisplayConfig();
			config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_user_photo));
			MyApplication.getInstance().getBitmapUtilsInstance().display(userPhoto, "http://www.member-server.example:18012/dd" + user.getHeadPortrait(), config);
			userName.setText(user.getNickName());
			userTell.setText(user.getMobilePhone());
			userLogin.setVisibility(View.GONE);
		} else {
			userPhoto.setImageResource(R.drawable.icon_user_photo);
			userName.setText("");
			userTell.setText("");
			userLogin.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(dismissReceiver);
		lc.stop();
		mapView.onDestroy();
		super.onDestroy();
	}

	boolean isLogin() {
		// Login needs both a saved User and the "isLogin" preference set to true; if either is
		// missing, the user counts as logged out.
		return user != null && (Boolean) SharedPreferencesUtils.getParam(this, "isLogin", false);
	}

	@OnClick({ R.id.btn_toggle, R.id.user_center, R.id.user_login_layout, R.id.user_fajian, R.id.user_shoujian, R.id.user_my_address, R.id.user_my_money, R.id.user_my_message, R.id.user_yijian, R.id.user_tuijian, R.id.user_layout_setting, R.id.tv_current_location, R.id.tv_location_address, R.id.main_xiadan_bt })
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_toggle:
			drawer.openDrawer(GravityCompat.START);
			break;
		case R.id.tv_current_location:// 起点
			// Request code 1 marks the start point and 0 the end point in onActivityResult. The
			// current choice for that point is passed as "location".
			startActivityForResult(new Intent(this, CheckLocationActivity.class).putExtra("serviceType", 1).putExtra("location", locationStart), 1);
			break;
		case R.id.tv_location_address:// 终点
			startActivityForResult(new Intent(this, CheckLocationActivity.class).putExtra("serviceType", 0).putExtra("location", locationEnd), 0);
			break;
		default:
			// Every remaining id needs a login, so a logged-out tap opens LoginActivity and
			// nothing else.
			if (!isLogin()) {
				startActivity(new Intent(this, LoginActivity.class));
				break;
			}
			switch (v.getId()) {
			case R.id.user_center:
				startActivity(new Intent(this, UserCenterActivity.class));
				break;
			case R.id.user_fajian:
				startActivity(new Intent(this, MySendFileActivity.class));
				break;
			case R.id.user_shoujian:
				startActivity(new Intent(this, MyGetFileActivity.class));
				break;
			case R.id.user_my_address:
				startActivity(new Intent(this, MyAddRessListActivity.class));
				break;
			case R.id.user_my_money:
				startActivity(new Intent(this, MyWalletActivity.class));
				break;
			case R.id.user_my_message:
				startActivity(new Intent(this, ServerNoticeListActivity.class));
				break;
			case R.id.user_yijian:
				startActivity(new Intent(this, FeedBackListActivity.class));
				break;
			case R.id.user_tuijian:
				startActivity(new Intent(this, AwardRecommendationActivity.class));
				break;
			case R.id.user_layout_setting:
				startActivity(new Intent(this, SettingActivity.class));
				break;
			case R.id.main_xiadan_bt:// 下单
				Intent intent = new Intent(this, OrderStep1Activity.class);
				// serviceType is 0 when the first radio button is checked and 1 otherwise. Either
				// location may still be null if it was never picked.
				intent.putExtra("serviceType", rgType.getCheckedRadioButtonId() == R.id.main_order_type_rb1 ? 0 : 1);
				intent.putExtra("locationStart", locationStart);
				intent.putExtra("locationEnd", locationEnd);
				startActivity(intent);
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker changes nothing. Any request code other than 1 is treated as the end
		// point.
		if (resultCode != RESULT_OK) {
			return;
		}
		Locations l = new Locations();
		l.setName(data.getStringExtra("name"));
		l.setCityName(data.getStringExtra("city"));
		l.setAddress(data.getStringExtra("address"));
		// Missing lat or lon extras default to 0.
		l.setLat(data.getDoubleExtra("lat", 0));
		l.setLon(data.getDoubleExtra("lon", 0));
		if (requestCode == 1) {
			locationStart = l;
			tvStart.setText(l.getName());
		} else {
			locationEnd = l;
			tvEnd.setText(l.getName());
		}
	}

	private Handler handlerLocation = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 carries a location. A null fix, or one with a zero latitude or
			// longitude, is ignored so the handler keeps waiting for a real one.
			if (msg.what != 1) {
				return;
			}
			location = (Locations) msg.obj;
			if (location == null || location.getLat() == 0 || location.getLon() == 0) {
				return;
			}
			// The fix is cached under the "location" key before the map is centred on it at zoom
			// 15.
			MyApplication.getInstance().saveObject(location, "location");
			lc.stop();
			LatLng latLng = new LatLng(location.getLat(), location.getLon());
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 15));
			// 附近的D哥
			RequestParams rp = new RequestParams();
			rp.addBodyParameter("l_ser", "33");
			// Coordinates are sent as "lon,lat", the same order the reply's coordinates are parsed
			// in; the reply arrives as flag 1.
			rp.addBodyParameter("coordinates", location.getLon() + "," + location.getLat());
			rp.addBodyParameter("attachRegion", location.getCityName());
			MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.member-service.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(MainActivity.this, 1));
		}
	};

	@Override
	public void onSuccessResult(String result, int flag) {
		super.onSuccessResult(result, flag);
		switch (flag) {
		case 1:// 附近的D哥
			DdDeliverList list = DdDeliverList.parseToT(result, DdDeliverList.class);
			// Markers are replaced only for rsp_code "00" with a non-null list. Otherwise the old
			// markers and delivers stay, so marker indexes still match the list.
			if (MyConstans.objectNotNull(list) && "00".equals(list.getRsp_code()) && list.getDdDeliverList() != null) {
				delivers = list.getDdDeliverList();
				baiduMap.clear();
				for (int i = 0; i < delivers.size(); i++) {
					// Splitting gives lon then lat, so "116.4,39.9" becomes LatLng(39.9, 116.4).
					// The loop index i becomes the marker's "index", which lines it up with the
					// pager page.
					String[] lonLat = delivers.get(i).getCoordinates().split(",");
					Bundle info = new Bundle();
					info.putInt("index", i);
					baiduMap.addOverlay(new MarkerOptions().position(new LatLng(Double.valueOf(lonLat[1]), Double.valueOf(lonLat[0])))
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_paonan_map)).extraInfo(info));
				}
			}
			break;
		case 2:// 版本检测
			final VoideChange vc = VoideChange.parseToT(result, VoideChange.class);
			// The update is offered only when the server version compares greater than the
			// installed version name and isDownload() is true, so no prompt appears while a
			// package is downloading.
			if (MyConstans.objectNotNull(vc) && "00".equals(vc.getRsp_code()) && compareVersion(vc.getClientVersion(), Util.getAppVersionName(this)) > 0 && MyApplication.getInstance().isDownload()) {
				showUpdate(vc);
			}
			break;
		}
	}

	void showDelivers(int index) {
		// Each marker tap builds a new dialog. The pager shows the whole delivers list and opens
		// at the tapped position, which matches because markers were added in list order.
		paonanDialog = new Dialog(this, R.style.popup_dialog_style);
		paonanDialog.setContentView(R.layout.layout_main_paonan_dialog);
		ViewPager pager = (ViewPager) paonanDialog.findViewById(R.id.tab_home_banner_layout);
		pager.setAdapter(new DdDeliverPagerAdapter(this, delivers));
		pager.setCurrentItem(index);
		paonanDialog.show();
	}

	BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (paonanDialog != null && paonanDialog.isShowing()) {
				paonanDialog.dismiss();
			}
		}
	};

	void showUpdate(final VoideChange vc) {
		// The prompt text is loaded into a WebView as HTML. Cancel only closes the dialog. Confirm
		// closes it, creates Common.DOWNLOAD_DIR if needed, and hands the URL map to
		// UpdateManager.
		final Dialog dialog = new Dialog(this, R.style.popup_dialog_style);
		dialog.setContentView(R.layout.check_up_dialog);
		((WebView) dialog.findViewById(R.id.dialog_webview)).loadDataWithBaseURL(null, "发现新版本 " + vc.getClientVersion() + "，是否更新？", "text/html", "utf-8", null);
		dialog.findViewById(R.id.dialog_product_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.dialog_product_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Map<String, String> map = new HashMap<String, String>();
				map.put("url", vc.getDlurl());
				map.put("filename", vc.getDlurl());
				new File(Common.DOWNLOAD_DIR).mkdirs();
				new UpdateManager(MainActivity.this, map, MyApplication.getInstance()).showNotifiction();
			}
		});
		dialog.show();
	}

	/** 版本号逐段比较，1.10 大于 1.9 */
	public static int compareVersion(String a, String b) {
		// Segments are compared left to right as integers, and a missing trailing segment counts
		// as 0. "2.3.1" against "2.3" gives 1-0=1, "1.2" against "1.5" gives -3, and "2.0" against
		// "2" gives 0. Only the sign matters to callers. Every segment must parse as an int, or
		// Integer.parseInt throws NumberFormatException.
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i].trim()) : 0) - (i < y.length ? Integer.parseInt(y[i].trim()) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
