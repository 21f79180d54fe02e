/*
 * Shows one order and offers the actions its state allows. An order passed in the intent as
 * "runOrder" is drawn at once. Every onResume refetches the order by the "id" extra as flag 1 and
 * redraws it, so the screen refreshes after returning from other screens. The cancel and tip
 * dialogs share the dialog field and the send() listener builder, which posts the typed value as
 * flag 2 or 3. A "00" reply closes the dialog and reloads. The numeric state from getOrderState
 * drives the progress checkboxes, the timestamps and which buttons show.
 */
package dd.leyi.member.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.math.BigDecimal;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.adapter.TouSuListAdapter;
import dd.leyi.member.eneity.BaseResult;
import dd.leyi.member.eneity.ComplainValue;
import dd.leyi.member.eneity.RunOrder;
import dd.leyi.member.eneity.RunOrderBean;
import dd.leyi.member.eneity.XiaoFei;
import dd.leyi.member.photo.CircleImageView;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.TimeUtils;
import dd.leyi.member.util.ToastUtils;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitleName;
	@ViewInject(R.id.order_info_tijiao_time)
	TextView tvTiJiaoTime;
	@ViewInject(R.id.order_info_jiedan_time)
	TextView tvJieDanTime;
	@ViewInject(R.id.order_info_peisong_time)
	TextView tvPeiSongTime;
	@ViewInject(R.id.order_info_cancle_layout)
	View cancleLayout;
	@ViewInject(R.id.order_info_cb1)
	CheckBox cb1;
	@ViewInject(R.id.order_info_cb2)
	CheckBox cb2;
	@ViewInject(R.id.order_info_cb3)
	CheckBox cb3;
	@ViewInject(R.id.order_info_cb4)
	CheckBox cb4;
	@ViewInject(R.id.order_detail_shifu_layout)
	View shiFuLayout;
	@ViewInject(R.id.order_info_deliver_photo)
	CircleImageView deliverPhoto;
	@ViewInject(R.id.order_info_deliver_name)
	TextView tvDeliverName;
	@ViewInject(R.id.order_info_deliver_ratingBar)
	RatingBar deliverRatingBar;
	@ViewInject(R.id.order_info_order_id)
	TextView tvOrderId;
	@ViewInject(R.id.order_info_fadan_time)
	TextView tvFaDanTime;
	@ViewInject(R.id.order_info_qujian_address)
	TextView tvStartAdd;
	@ViewInject(R.id.order_info_songda_address)
	TextView tvEndAdd;
	@ViewInject(R.id.order_info_juli)
	TextView tvJuLi;
	@ViewInject(R.id.tv_telphone)
	TextView tvTel;
	@ViewInject(R.id.order_detail_remarks_layout)
	View remarksLayout;
	@ViewInject(R.id.order_info_remarks)
	TextView tvRemarks;
	@ViewInject(R.id.order_info_paotui_money)
	TextView tvPaoTuiMoney;
	@ViewInject(R.id.order_detail_xiaofei_layout)
	View xiaoFeiLayout;
	@ViewInject(R.id.order_info_xiaofei_money)
	TextView tvXiaoFeiMoney;
	@ViewInject(R.id.order_detail_dianfu_layout)
	View dianFuLayout;
	@ViewInject(R.id.order_dianfu_money)
	TextView tvDianFuMoney;
	@ViewInject(R.id.order_sure_all_money)
	TextView tvAllMoney;
	@ViewInject(R.id.order_info_cancle_bt)
	View btCancle;
	@ViewInject(R.id.order_info_add_money_bt)
	View btAddMoney;
	@ViewInject(R.id.order_info_zhuizong)
	View btZhuiZong;
	@ViewInject(R.id.order_info_pingjia)
	View btPingJia;
	@ViewInject(R.id.order_info_xiadan)
	View btXiaDan;

	RunOrder order;
	String id;
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		tvTitleName.setText("订单详情");
		// May be absent. The screen then stays unfilled until the refetch started in onResume
		// succeeds.
		order = (RunOrder) getIntent().getSerializableExtra("runOrder");
		id = getIntent().getStringExtra("id");
		if (order != null) {
			showOrder();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadOrder();
	}

	void loadOrder() {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "28");
		rp.addBodyParameter("id", id);
		rp.addBodyParameter("memberId", MyApplication.getInstance().getLogin().getMemberId());
		// The reply is handled as flag 1 in onSuccessResult, which replaces order and redraws.
		MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.orders.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this, 1));
	}

	void showOrder() {
		// getOrderState must be a numeric string; anything else makes parseInt throw.
		int state = Integer.parseInt(order.getOrderState());
		tvOrderId.setText(order.getOrderId());
		tvFaDanTime.setText(TimeUtils.getTime(order.getOrderTime(), "yyyy-MM-dd HH:mm"));
		// join drops empty parts and concatenates the rest with no separator.
		tvStartAdd.setText(join(order.getFromPlace(), order.getFromName(), order.getFromDetail()));
		tvEndAdd.setText(join(order.getDest(), order.getDestName(), order.getDestDetail()));
		tvJuLi.setText(StringUtil.isEmpty(order.getTwoDistince()) ? "" : order.getTwoDistince() + "公里");
		tvTel.setText(order.getRecePhone());
		remarksLayout.setVisibility(StringUtil.isNotEmpty(order.getRemarks()) ? View.VISIBLE : View.GONE);
		tvRemarks.setText(order.getRemarks());
		tvPaoTuiMoney.setText(money(order.getErrandMoney()) + "元");
		// The tip row shows only for a positive tip, but its text is set either way so a hidden
		// row stays consistent.
		xiaoFeiLayout.setVisibility(order.getTipMoney() > 0 ? View.VISIBLE : View.GONE);
		tvXiaoFeiMoney.setText(money(order.getTipMoney()) + "元");
		// The payforsb row appears only for serviceType 1 with a positive amount.
		dianFuLayout.setVisibility(order.getServiceType() == 1 && order.getPayforsb() > 0 ? View.VISIBLE : View.GONE);
		tvDianFuMoney.setText(money(order.getPayforsb()) + "元");
		tvAllMoney.setText("合计￥" + money(order.getPayAmount()));

		// 状态：0已提交 1已接单 2配送中 3已送达 4已取消
		tvTiJiaoTime.setText(TimeUtils.getTime(order.getOrderTime(), "MM/dd HH:mm"));
		// For example, state 2 fills the accept and pickup times and checks cb1 to cb3 but not
		// cb4. State 4 blanks both times, leaves only cb1 checked and shows the cancel banner.
		tvJieDanTime.setText(state >= 1 && state <= 3 ? TimeUtils.getTime(order.getGrabOrderTime(), "MM/dd HH:mm") : "");
		tvPeiSongTime.setText(state == 2 || state == 3 ? TimeUtils.getTime(order.getPickUpTime(), "MM/dd HH:mm") : "");
		cb1.setChecked(true);
		cb2.setChecked(state >= 1 && state <= 3);
		cb3.setChecked(state == 2 || state == 3);
		cb4.setChecked(state == 3);
		cancleLayout.setVisibility(state == 4 ? View.VISIBLE : View.GONE);

		// The deliverer block is hidden when getDdDeliver() is null.
		if (order.getDdDeliver() != null) {
			shiFuLayout.setVisibility(View.VISIBLE);
			BitmapDisplayConfig config = new BitmapDisplayConfig();
			config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_user_photo));
			MyApplication.getInstance().getBitmapUtilsInstance().display(deliverPhoto, "http://www.member-server.example:18012/dd" + order.getDdDeliver().getHeadPortrait(), config);
			tvDeliverName.setText(order.getDdDeliver().getUserName());
			deliverRatingBar.setRating(order.getDdDeliver().getPersonStar());
		} else {
			shiFuLayout.setVisibility(View.GONE);
		}

		// Buttons by state: 0 offers cancel and tip, 1 offers cancel and tracking, 2 offers
		// tracking, 3 offers rating if still unrated plus reorder, and 4 offers reorder. Tracking
		// and rating also need a deliverer.
		btCancle.setVisibility(state == 0 || state == 1 ? View.VISIBLE : View.GONE);
		btAddMoney.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
		btZhuiZong.setVisibility((state == 1 || state == 2) && order.getDdDeliver() != null ? View.VISIBLE : View.GONE);
		btPingJia.setVisibility(state == 3 && order.getDdStarLevel() == null && order.getDdDeliver() != null ? View.VISIBLE : View.GONE);
		btXiaDan.setVisibility(state == 3 || state == 4 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Parts that StringUtil.isNotEmpty rejects are skipped: ("A", "", "B") gives "AB".
	 */
	static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String p : parts) {
			if (StringUtil.isNotEmpty(p)) {
				sb.append(p);
			}
		}
		return sb.toString();
	}

	static String money(double d) {
		// BigDecimal(double) keeps the double's exact binary value, which is then rounded half up
		// to 2 places. For example, 3.5 gives "3.50", 12.125 gives "12.13", and 0 gives "0.00".
		return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	@OnClick({ R.id.order_info_cancle_bt, R.id.order_info_add_money_bt, R.id.order_info_zhuizong, R.id.order_info_pingjia, R.id.order_info_xiadan, R.id.order_info_deliver_photo, R.id.order_info_deliver_name })
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.order_info_cancle_bt:// 取消订单
			// Each open creates a new Dialog stored in the dialog field. The shared dismiss
			// listener and the flag 2 and 3 handlers close it through that field.
			dialog = new Dialog(this, R.style.popup_dialog_style);
			dialog.setContentView(R.layout.layout_cnale_order);
			final EditText etReason = (EditText) dialog.findViewById(R.id.cancle_order_dialog_content);
			ListView lv = (ListView) dialog.findViewById(R.id.tousu_listview);
			if (order.getDdComplainList() != null) {
				lv.setAdapter(new TouSuListAdapter(this, order.getDdComplainList()));
			}
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
					// Tapping a listed complaint copies its text into the reason box, which send()
					// reads when confirmed.
					etReason.setText(((ComplainValue) parent.getItemAtPosition(position)).getComplainValue());
				}
			});
			dialog.findViewById(R.id.cancle_order_dialog_bt1).setOnClickListener(dismiss);
			// Posts the reason under "reason" with l_ser "30"; the reply comes back as flag 2.
			dialog.findViewById(R.id.cancle_order_dialog_bt2).setOnClickListener(send(etReason, "请选择取消原因", "30", "reason", 2));
			dialog.show();
			break;
		case R.id.order_info_add_money_bt:// 加小费
			dialog = new Dialog(this, R.style.popup_dialog_style);
			dialog.setContentView(R.layout.layout_add_money);
			dialog.findViewById(R.id.bt_negative).setOnClickListener(dismiss);
			// Posts the typed amount under "tipMoney" with l_ser "6"; the reply comes back as flag
			// 3.
			dialog.findViewById(R.id.bt_positive).setOnClickListener(send((EditText) dialog.findViewById(R.id.et_extra_need_content), "请输入小费金额", "6", "tipMoney", 3));
			dialog.show();
			break;
		case R.id.order_info_zhuizong:// 订单追踪
			startActivity(new Intent(this, OrderTrackActivity.class).putExtra("ddDeliver", order.getDdDeliver()));
			break;
		case R.id.order_info_pingjia:// 评价
			startActivity(new Intent(this, EvaluateActivity.class).putExtra("ddDeliver", order.getDdDeliver()).putExtra("runId", order.getId()));
			break;
		case R.id.order_info_xiadan:// 再来一单
			startActivity(new Intent(this, OrderStep1Activity.class).putExtra("order", order));
			break;
		case R.id.order_info_deliver_photo:
		// The photo and the name both open the detail screen, keyed by the deliverer's job number.
		case R.id.order_info_deliver_name:// D哥详情
			startActivity(new Intent(this, DeliverDetailActivity.class).putExtra("jobNumber", order.getDdDeliver().getJobNumber()));
			break;
		}
	}

	/** 对话框的确定：输入不为空时作为name随订单号发给l_ser */
	View.OnClickListener send(final EditText et, final String emptyHint, final String lSer, final String name, final int flag) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The input is trimmed first. A blank value shows emptyHint and sends nothing,
				// which leaves the dialog open for another try.
				String value = getEditTextValue(et);
				if (StringUtil.isEmpty(value)) {
					ToastUtils.getInstance().showNormalToast(OrderDetailActivity.this, emptyHint);
					return;
				}
				RequestParams rp = new RequestParams();
				rp.addBodyParameter("l_ser", lSer);
				// The body carries the order's id, the login's memberId and the field named by
				// name. The reply is routed to onSuccessResult by flag.
				rp.addBodyParameter("id", order.getId());
				rp.addBodyParameter("memberId", MyApplication.getInstance().getLogin().getMemberId());
				rp.addBodyParameter(name, value);
				MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.orders.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(OrderDetailActivity.this, flag));
			}
		};
	}

	View.OnClickListener dismiss = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Closes whichever dialog was opened last, since both dialogs share this field.
			dialog.dismiss();
		}
	};

	@Override
	public void onSuccessResult(String result, int flag) {
		super.onSuccessResult(result, flag);
		switch (flag) {
		case 1:// 订单信息
			RunOrderBean bean = RunOrderBean.parseToT(result, RunOrderBean.class);
			// Only a "00" reply that includes an order replaces the shown one; anything else keeps
			// the current display.
			if (MyConstans.objectNotNull(bean) && "00".equals(bean.getRsp_code()) && bean.getRunOrder() != null) {
				order = bean.getRunOrder();
				showOrder();
			}
			break;
		case 2:// 取消订单
			BaseResult br = BaseResult.parseToT(result, BaseResult.class);
			if (MyConstans.objectNotNull(br)) {
				// On "00" the dialog closes and the order reloads to show its new state. On "99" a
				// fixed busy message appears, and any other code shows the server's rsp_desc. If
				// parsing yields nothing, nothing is shown and the dialog stays open.
				if (br.getRsp_code().equals("00")) {
					dialog.dismiss();
					ToastUtils.getInstance().showNormalToast(this, "订单已取消");
					loadOrder();
				} else if (br.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this, br.getRsp_desc());
				}
			}
			break;
		case 3:// 加小费
			XiaoFei xf = XiaoFei.parseToT(result, XiaoFei.class);
			if (MyConstans.objectNotNull(xf)) {
				// Same handling as cancellation, but for the tip reply under flag 3.
				if (xf.getRsp_code().equals("00")) {
					dialog.dismiss();
					ToastUtils.getInstance().showNormalToast(this, "小费已添加");
					loadOrder();
				} else if (xf.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this, xf.getRsp_desc());
				}
			}
			break;
		}
	}
}
