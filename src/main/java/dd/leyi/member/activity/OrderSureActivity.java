/*
 * Shows the confirmation screen for the errand order passed in under "order". It fetches the
 * errand fee, lets the user add a tip and pick a voucher, then submits the order. onCreate fills
 * the address, phone, item-note, schedule and remarks rows and sends a fee request tagged 1.
 * onSuccessResult handles that reply and the submit reply tagged 2. The tip watcher, the fee reply
 * and the voucher result share paotuiMoney, xiaofeiMoney and djqMoney, and each rebuilds
 * totleMoney from them before showing it rounded to two places.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wfs.widget.ClearEditText;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.Coupon;
import dd.leyi.member.eneity.ErrandMoney;
import dd.leyi.member.eneity.RunOrder;
import dd.leyi.member.eneity.RunOrderBean;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.ToastUtils;

import java.math.BigDecimal;

public class OrderSureActivity extends BaseActivity {

	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitleName;

	@ViewInject(R.id.order_sure_all_money)
	TextView tvAllMoney;

	/**
	 * 跑腿费
	 */
	@ViewInject(R.id.order_sure_paotui_money)
	TextView tvPaoTuiMoney;
	/**
	 * 抵金券
	 */
	@ViewInject(R.id.order_sure_djq)
	TextView tvDjq;
	/**
	 * 小费金额
	 */
	@ViewInject(R.id.order_sure_xiaofei_money)
	ClearEditText tvXiaofeiMoney;
	/**
	 * 优惠
	 */
	@ViewInject(R.id.order_sure_youhui)
	TextView tvYouhui;

	/** 代付金额 */
	@ViewInject(R.id.order_sure_dainfu_layout)
	LinearLayout dianfuLayout;

	@ViewInject(R.id.order_sure_dianfu_money)
	TextView tvDianfuMoney;
	/**
	 * 起送地点
	 */
	@ViewInject(R.id.order_sure_start_add)
	TextView tvStartAdd;
	/**
	 * 终点地点
	 */
	@ViewInject(R.id.order_sure_end_add)
	TextView tvEndAdd;
	/**
	 * 收货人电话
	 */
	@ViewInject(R.id.order_sure_shouhuo_tel)
	TextView tvShouhuoTel;
	/**
	 * 物品说明
	 */
	@ViewInject(R.id.order_sure_shuoming_layout)
	LinearLayout shuomingLayout;
	@ViewInject(R.id.order_sure_shuoming)
	TextView tvShuoming;

	/**
	 * 预约送达时间
	 */
	@ViewInject(R.id.order_sure_yuyueshijian_layout)
	LinearLayout yuYueLayout;
	@ViewInject(R.id.order_sure_yuyueshijian)
	TextView tvYuYue;

	/**
	 * 备注
	 */
	@ViewInject(R.id.order_sure_beizhu)
	TextView tvBeizhu;

	@ViewInject(R.id.order_sure_remarks_layout)
	LinearLayout remarksLayout;

	RunOrder order;
	User user;

	/**
	 * Request code for the voucher picker; onActivityResult reads the returned coupon only when
	 * the result comes back under this code.
	 */
	final int DJQ = 1;

	/**
	 * Total shown in tvAllMoney, rebuilt as paotuiMoney + xiaofeiMoney - djqMoney; for example a
	 * fee of 12.5, a tip of 3 and a voucher of 5 give 10.5.
	 */
	double totleMoney = 0;
	double paotuiMoney = 0;
	double djqMoney = 0;
	double xiaofeiMoney = 0;
	/**
	 * Voucher returned by MyVoucherActivity; its id is sent as couponId on submit, and an empty
	 * string is sent while it is null.
	 */
	Coupon coupon;

	/**
	 * Last parsed fee reply; it stays null until a fee reply parses, and the fee-detail tap then
	 * passes null as "allmoney".
	 */
	ErrandMoney errandMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_sure_activity);
		tvTitleName.setText("确认下单");

		// The logged-in user and the "order" extra must both be present, because their fields are
		// read immediately below.
		user = MyApplication.getInstance().getLogin();
		order = (RunOrder) getIntent().getSerializableExtra("order");

		// Fee quote request with service code "4", the member id, the city and both coordinates;
		// the reply comes back to onSuccessResult as flag 1.
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "4");
		rp.addBodyParameter("memberId", user.getMemberId());
		rp.addBodyParameter("fromCoordinate", order.getFromCoordinate());// 起点坐标
		rp.addBodyParameter("attachRegion", order.getAttachRegion());
		rp.addBodyParameter("destCoordinate", order.getDestCoordinate());// 终点坐标

		MyApplication.getInstance().getHttpUtilsInstance()
				.send(HttpRequest.HttpMethod.POST, "http://www.errand.example:18012/dd/appMemberSer", rp,
						new MyRequestCallBack(this, 1));

		// The pay-on-behalf row shows only for service type 1 with a nonzero payforsb amount; any
		// other service type hides it.
		if (order.getServiceType() != 1 || !StringUtil.isNotEmpty(order.getPayforsb())
				|| order.getPayforsb() == 0) {
			dianfuLayout.setVisibility(View.GONE);
		} else {
			dianfuLayout.setVisibility(View.VISIBLE);
			tvDianfuMoney.setText(String.valueOf(order.getPayforsb()));
		}

		// Each address part falls back to "" so a missing piece simply drops out; the parts are
		// joined with no separator in place, name, detail order.
		String detail = StringUtil.isEmpty(order.getFromDetail()) ? "" : order.getFromDetail();
		String startPlace = StringUtil.isEmpty(order.getFromPlace()) ? "" : order.getFromPlace();
		String placeName = StringUtil.isEmpty(order.getFromName()) ? "" : order.getFromName();

		tvStartAdd.setText(startPlace + placeName + detail);

		String end_detail = StringUtil.isEmpty(order.getDestDetail()) ? "" : order.getDestDetail();
		String end_place = StringUtil.isEmpty(order.getDest()) ? "" : order.getDest();
		String end_name = StringUtil.isEmpty(order.getDestName()) ? "" : order.getDestName();

		tvEndAdd.setText(end_place + end_name + end_detail);

		tvShouhuoTel.setText(order.getRecePhone());

		// The item-note row appears when either flag is set; both flags at 1 give "需要保温箱,超重", and
		// the overweight flag alone gives just "超重".
		if (order.getIscouveuse() == 0 && order.getIsoverweight() == 0) {
			shuomingLayout.setVisibility(View.GONE);
		} else {
			shuomingLayout.setVisibility(View.VISIBLE);
			String memo = "";
			if (order.getIscouveuse() == 1) {
				memo = "需要保温箱";
			}
			if (order.getIsoverweight() == 1) {
				if (StringUtil.isEmpty(memo)) {
					memo = "超重";
				} else {
					memo += ",超重";
				}
			}
			tvShuoming.setText(memo);
		}

		// Run type 1 is a scheduled run: scheduledDate 0 shows "今天", any other value "明天",
		// followed by two spaces and the scheduled time.
		if (order.getRunType() == 1) {
			yuYueLayout.setVisibility(View.VISIBLE);

			String time = order.getScheduledDate() == 0 ? "今天" : "明天";
			time += "  " + order.getScheduledTime();

			tvYuYue.setText(time);
		} else {
			yuYueLayout.setVisibility(View.GONE);
		}

		if (StringUtil.isNotEmpty(order.getRemarks())) {
			remarksLayout.setVisibility(View.VISIBLE);
			tvBeizhu.setText(order.getRemarks());
		} else {
			remarksLayout.setVisibility(View.GONE);
		}

		// Only the count of available vouchers comes from the login data; the actual voucher is
		// chosen later through a tap on this row.
		tvDjq.setText(user.getCouponCount() + "张可用");

		tvXiaofeiMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Recomputes the total after every edit of the tip field; empty text or a lone "."
			// counts as a tip of 0, so the total falls back to fee minus voucher.
			@Override
			public void afterTextChanged(Editable s) {
				if (StringUtil.isNotEmpty(s.toString()) && !s.toString().equals(".")) {// 只输入小数点时按0计
					xiaofeiMoney = Double.parseDouble(s.toString());
					totleMoney = 0;
					totleMoney = paotuiMoney + xiaofeiMoney - djqMoney;
				} else {
					xiaofeiMoney = 0d;
					totleMoney = 0;
					totleMoney = paotuiMoney + xiaofeiMoney - djqMoney;
				}
				tvAllMoney.setText("合计￥" + getMoney(totleMoney));
			}

		});

	}

	/**
	 * The fee row opens the fee breakdown with the order and the fetched fee, and the voucher row
	 * opens the picker for a result.
	 */
	@Override
	@OnClick({ R.id.order_sure_paotui_money, R.id.order_sure_djq })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.order_sure_paotui_money:// 跑腿费详情
			Intent intent = new Intent(OrderSureActivity.this, ErrandMoneyDetailActivity.class);
			intent.putExtra("order", order);
			intent.putExtra("allmoney", errandMoney == null ? null : errandMoney.getErrandMoney());// 跑腿费未取到时为空
			startActivity(intent);
			break;
		case R.id.order_sure_djq:// 使用抵金券
			Intent in = new Intent(this, MyVoucherActivity.class);
			in.putExtra("type", "order");
			in.putExtra("couponFlag", "1");
			// The picker is opened with type "order" and couponFlag "1", and its answer returns to
			// onActivityResult under DJQ.
			startActivityForResult(in, DJQ);
			break;

		// Submit request with service code "5": it copies the order fields, sends the tip text
		// exactly as typed and a fixed payforsbType of "1"; the reply arrives as flag 2.
		case R.id.order_sure_bt_save:// 确认订单
			RequestParams rp = new RequestParams();
			rp.addBodyParameter("l_ser", "5");
			rp.addBodyParameter("memberId", user.getMemberId());// 用户id
			rp.addBodyParameter("serviceType", String.valueOf(order.getServiceType()));// 服务类型
			rp.addBodyParameter("runType", String.valueOf(order.getRunType()));// 实时预约
			rp.addBodyParameter("scheduledDate", String.valueOf(order.getScheduledDate()));// 预约日期
			rp.addBodyParameter("scheduledTime", order.getScheduledTime());// 预约时间
			rp.addBodyParameter("payforsbType", "1");// 代付类型
			rp.addBodyParameter("payforsb", String.valueOf(order.getPayforsb()));// 支付金额
			rp.addBodyParameter("fromCoordinate", order.getFromCoordinate());// 起点坐标
			rp.addBodyParameter("fromPlace", order.getFromPlace());// 起送地点
			rp.addBodyParameter("fromName", order.getFromName());// 起送地点名字
			rp.addBodyParameter("fromDetail", order.getFromDetail());// 起送地点详细地址
			rp.addBodyParameter("attachRegion", order.getAttachRegion());// 城市
			rp.addBodyParameter("destCoordinate", order.getDestCoordinate());// 终点坐标
			rp.addBodyParameter("dest", order.getDest());// 终点
			rp.addBodyParameter("destName", order.getDestName());// 终点名字
			rp.addBodyParameter("destDetail", order.getDestDetail());// 终点详细地址
			rp.addBodyParameter("recePhone", order.getRecePhone());// 收货人电话
			rp.addBodyParameter("tipMoney", tvXiaofeiMoney.getText().toString());// 小费
			rp.addBodyParameter("iscouveuse", String.valueOf(order.getIscouveuse()));// 是否需要保温箱
			rp.addBodyParameter("isoverweight", String.valueOf(order.getIsoverweight()));// 是否需要超重
			if (coupon != null) {
				rp.addBodyParameter("couponId", coupon.getId());// 优惠卷id
			} else {
				rp.addBodyParameter("couponId", "");// 优惠卷id
			}
			rp.addBodyParameter("remarks", order.getRemarks());// 备注
			MyApplication.getInstance().getHttpUtilsInstance()
					.send(HttpRequest.HttpMethod.POST, "http://www.errand.example:18012/dd/appMemberSer", rp,
							new MyRequestCallBack(this, 2));
			break;
		}
	}

	/**
	 * Dispatches replies by the flag given to MyRequestCallBack. In both cases rsp_code "00" means
	 * success, "99" shows a busy message and any other code shows the server's rsp_desc. A reply
	 * that does not parse is ignored.
	 */
	@Override
	public void onSuccessResult(String result, int flag) {
		super.onSuccessResult(result, flag);
		switch (flag) {
		case 1:
			errandMoney = ErrandMoney.parseToT(result, ErrandMoney.class);
			if (MyConstans.objectNotNull(errandMoney)) {
				if (errandMoney.getRsp_code().equals("00")) {
					if (StringUtil.isNotEmpty(errandMoney.getErrandMoney())) {
						// The fee is rounded half-up to two decimals before use, so "8.456"
						// becomes 8.46. An empty fee keeps the previous paotuiMoney but sets the
						// shown total to 0.
						paotuiMoney = new BigDecimal(Double.parseDouble(errandMoney.getErrandMoney()))
								.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						totleMoney = paotuiMoney + xiaofeiMoney - djqMoney;
					} else {
						totleMoney = 0;
					}

					tvPaoTuiMoney.setText(String.valueOf(paotuiMoney));
					tvAllMoney.setText("合计￥" + getMoney(totleMoney));

				} else if (errandMoney.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this, errandMoney.getRsp_desc());
				}
			}
			break;
		case 2:
			RunOrderBean runOrderBean = RunOrderBean.parseToT(result, RunOrderBean.class);
			if (MyConstans.objectNotNull(runOrderBean)) {
				if (runOrderBean.getRsp_code().equals("00")
						&& MyConstans.objectNotNull(runOrderBean.getRunOrder())) {
					// On success the detail screen opens with the new order and its id.
					// OrderStep1Activity is then finished through the application, followed by a
					// no-argument finishActivity call.
					Intent in = new Intent(this, OrderDetailActivity.class);
					in.putExtra("runOrder", runOrderBean.getRunOrder());
					in.putExtra("id", runOrderBean.getRunOrder().getId());
					startActivity(in);
					MyApplication.getInstance().finishActivity(OrderStep1Activity.class);
					MyApplication.getInstance().finishActivity();
				} else if (runOrderBean.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this, runOrderBean.getRsp_desc());
				}
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return is handled, so leaving the picker without choosing keeps the
		// earlier voucher and total.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case DJQ:
				if (data != null) {
					coupon = (Coupon) data.getSerializableExtra("coupon");
					// A coupon with an amount is subtracted and shown as the discount. A coupon
					// without one resets djqMoney to 0, and the next tip edit or fee reply
					// includes that reset in the total.
					if (coupon != null && StringUtil.isNotEmpty(coupon.getAmount())) {
						djqMoney = Double.parseDouble(coupon.getAmount());
						totleMoney = paotuiMoney + xiaofeiMoney - djqMoney;
						tvYouhui.setText("已优惠￥" + coupon.getAmount());
					} else {
						djqMoney = 0;
					}
					tvAllMoney.setText("合计￥" + getMoney(totleMoney));
				}
				break;
			default:
				break;
			}
		}
	}

	// 精确两位小数
	public double getMoney(double money) {
		// Rounds half-up to two decimals through a BigDecimal built from the double, so the
		// double's binary value is what gets rounded; for example 10.4999999 gives 10.5.
		return new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

}
