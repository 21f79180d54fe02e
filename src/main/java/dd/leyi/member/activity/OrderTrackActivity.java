/*
 * Tracks the courier assigned to an order: it shows the courier passed in as "ddDeliver", marks
 * their position on a Baidu map and offers dialing the courier or customer service. onCreate sets
 * up the map and fills the courier panel through setMsg. It then shows any cached service number
 * and sends a courier-position request (flag 1) and a service-number request (flag 2).
 * onSuccessResult redraws the courier panel from each good position reply and caches a fresh
 * service number for later visits. The reload button repeats the flag-1 request.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.my_library_baidumap.Locations;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.Deliver;
import dd.leyi.member.eneity.KeFuTel;
import dd.leyi.member.photo.CircleImageView;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.ToastUtils;

public class OrderTrackActivity extends BaseActivity {

	@ViewInject(R.id.mv)
	MapView mv;
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;
	/**
	 * 配送员头像
	 */
	@ViewInject(R.id.deliver_user_photo)
	CircleImageView deliverPhoto;

	@ViewInject(R.id.deliver_user_name)
	TextView tvDeliverName;

	@ViewInject(R.id.deliver_user_ratingBar)
	RatingBar ratingBar;

	@ViewInject(R.id.deliver_user_pingfen_num)
	TextView tvDeliverPingFen;

	@ViewInject(R.id.deliver_user_order_num)
	TextView tvDeliverOrderNum;

	@ViewInject(R.id.kefu_tel)
	TextView tvKeFu;

	/**
	 * Cached user location read under "location"; when present it is sent as "lon,lat" with each
	 * position request, otherwise the coordinates parameter is left out.
	 */
	Locations lo;

	private BaiduMap bm;// 百度地图对象

	/**
	 * 穿送员对象
	 */
	Deliver ddDeliver;

	// 自定义图标 配送员位置图标
	BitmapDescriptor icon_mark = BitmapDescriptorFactory.fromResource(R.drawable.icon_paonan_map);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track);
		tvTitle.setText("订单追踪");

		// The "ddDeliver" extra must be set, since setMsg and the request below read it right
		// away.
		ddDeliver = (Deliver) getIntent().getSerializableExtra("ddDeliver");

		lo = (Locations) MyApplication.getInstance().readObject("location");

		// 初始化地图
		initBaiduMap(mv);
		setMsg(ddDeliver);

		// A number saved by an earlier service-number reply is shown at once, before this screen's
		// own request answers.
		String kefuTel = (String) MyApplication.getInstance().readObject("keFuTel");
		if (StringUtil.isNotEmpty(kefuTel)) {
			tvKeFu.setText(kefuTel);
		}

		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "32");
		rp.addBodyParameter("jobNumber", ddDeliver.getJobNumber());
		if (lo != null) {
			rp.addBodyParameter("coordinates", new StringBuilder().append(String.valueOf(lo.getLon())).append(",")
					.append(String.valueOf(lo.getLat())).toString());
		}
		MyApplication.getInstance().getHttpUtilsInstance()
				.send(HttpRequest.HttpMethod.POST, "http://www.errand.example:18012/dd/appMemberSer", rp,
						new MyRequestCallBack(this, 1));

		RequestParams rp1 = new RequestParams();
		// Config request with code "26"; its reply, handled as flag 2, carries the
		// customer-service number in curValue.
		rp1.addBodyParameter("l_ser", "26");
		rp1.addBodyParameter("configId", "1001");
		MyApplication.getInstance().getHttpUtilsInstance()
				.send(HttpRequest.HttpMethod.POST, "http://www.errand.example:18012/dd/appMemberSer", rp1,
						new MyRequestCallBack(this, 2));

	}

	/**
	 * Hides the zoom buttons and limits zoom to levels 16 through 22, a range that contains the
	 * level 17 used when setMsg centres on the courier.
	 */
	private void initBaiduMap(MapView mv) {
		mv.showZoomControls(false);
		bm = mv.getMap();// 获取地图对象
		bm.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 设置地图标准模式
		bm.setMaxAndMinZoomLevel(22, 16);// 最大，最小缩放级别
	}

	/**
	 * The photo and courier-panel cases open DeliverDetailActivity with the job number. The two
	 * call cases use ACTION_DIAL, which opens the dialer with the courier's mobile or the number
	 * currently shown in tvKeFu.
	 */
	@Override
	@OnClick({ R.id.track_reload, R.id.track_hujiao_shifu, R.id.kefu_tel })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.deliver_user_photo:
			Intent in = new Intent(this, DeliverDetailActivity.class);
			in.putExtra("jobNumber", ddDeliver.getJobNumber());
			startActivity(in);
			break;
		case R.id.dddeliver_layout:
			Intent intent = new Intent(this, DeliverDetailActivity.class);
			intent.putExtra("jobNumber", ddDeliver.getJobNumber());
			startActivity(intent);
			break;
		case R.id.track_hujiao_shifu:// 呼叫配送员
			Intent callIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + ddDeliver.getMobilePhone()));
			startActivity(callIntent);
			break;
		case R.id.track_reload:
			RequestParams rp = new RequestParams();
			rp.addBodyParameter("l_ser", "32");
			rp.addBodyParameter("jobNumber", ddDeliver.getJobNumber());
			if (lo != null) {
				rp.addBodyParameter("coordinates", new StringBuilder().append(String.valueOf(lo.getLon())).append(",")
						.append(String.valueOf(lo.getLat())).toString());
			}
			MyApplication.getInstance().getHttpUtilsInstance()
					.send(HttpRequest.HttpMethod.POST, "http://www.errand.example:18012/dd/appMemberSer", rp,
							new MyRequestCallBack(this, 1));
			break;
		case R.id.kefu_tel:
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + tvKeFu.getText().toString()));
			startActivity(phoneIntent);
			break;
		}
	}

	@Override
	public void onSuccessResult(String result, int flag) {
		super.onSuccessResult(result, flag);
		switch (flag) {
		case 1:
			Deliver ddDeliverNew = Deliver.parseToT(result, Deliver.class);
			if (MyConstans.objectNotNull(ddDeliverNew)) {
				if (ddDeliverNew.getRsp_code().equals("00")) {
					// Only a "00" reply replaces the stored courier, so later calls and detail
					// taps use the newest data; any other reply keeps the previous courier.
					ddDeliver = ddDeliverNew;
					setMsg(ddDeliverNew);
				} else if (ddDeliverNew.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this, ddDeliverNew.getRsp_desc());
				}
			}
			break;

		case 2:
			KeFuTel keFuTel = KeFuTel.parseToT(result, KeFuTel.class);
			if (MyConstans.objectNotNull(keFuTel)) {
				if (keFuTel.getRsp_code().equals("00")) {
					// Saved under "keFuTel" so onCreate on a later visit can show the number
					// without waiting for this request.
					MyApplication.getInstance().saveObject(keFuTel.getCurValue(), "keFuTel");
					tvKeFu.setText(keFuTel.getCurValue());
				} else if (keFuTel.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this, keFuTel.getRsp_desc());
				}
			}
			break;
		}
	}

	/**
	 * Fills the courier panel from the given courier. The photo loads from the server base path
	 * with headPortrait appended, and the user icon shows while loading and on failure. An empty
	 * order count shows as "0单".
	 */
	private void setMsg(Deliver ddDeliver) {

		BitmapDisplayConfig bdc = new BitmapDisplayConfig();
		bdc.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_user_photo));
		bdc.setLoadingDrawable(getResources().getDrawable(R.drawable.icon_user_photo));
		MyApplication.getInstance().getBitmapUtilsInstance()
				.display(deliverPhoto, "http://www.errand.example:18012/dd" + ddDeliver.getHeadPortrait(), bdc);
		tvDeliverName.setText(ddDeliver.getUserName());
		ratingBar.setRating(ddDeliver.getPersonStar());
		tvDeliverPingFen.setText(String.valueOf(ddDeliver.getPersonStar()));
		String s = StringUtil.isEmpty(ddDeliver.getOrderNumber()) ? "0" : ddDeliver.getOrderNumber();
		tvDeliverOrderNum.setText(s + "单");

		// Coordinates arrive as "lon,lat", so index 1 is the latitude: "116.40,39.90" becomes
		// LatLng(39.90, 116.40). The map then animates to that point at zoom 17.
		if (StringUtil.isNotEmpty(ddDeliver.getCoordinates()) && ddDeliver.getCoordinates().contains(",")) {
			String[] lonlat = ddDeliver.getCoordinates().split(",");
			LatLng point = new LatLng(Double.valueOf(lonlat[1]), Double.valueOf(lonlat[0]));
			bm.addOverlay(new MarkerOptions().position(point).icon(icon_mark));// 穿送员位置
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(point, 17);
			bm.animateMapStatus(u);
		}
	}

}
