/*
 * Runs a recharge screen where the user picks one of four preset amounts or types an amount,
 * chooses a payment mode, and pays through the server. Preset amounts come first from a cached
 * "chongzhi" string and then from a config request (callback flag 1); the recharge order request
 * uses flag 2. The shared field jine holds the amount: the checkbox and text listeners set it, the
 * pay button sends it, and the success paths add it to the stored user balance before finishing.
 * Alipay success arrives through payResult and WeChat success through the "wx_call_back" broadcast
 * receiver.
 */
package dd.leyi.member.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wfs.widget.ClearEditText;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.alipay.MyPayUtil;
import dd.leyi.member.eneity.KeFuTel;
import dd.leyi.member.eneity.RechargeId;
import dd.leyi.member.eneity.User;
import dd.leyi.member.eneity.WeiXinPay;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.wxapi.WxPayUtil;

/**
 * 充值
 */
public class ChongZhiActivity extends BaseActivity implements
		MyPayUtil.IZhifuBaoPay {
	/** 标题 */
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;
	/** 自定义充值金额 */
	@ViewInject(R.id.chongzhi_input_jine)
	ClearEditText inputMoney;
	/** 充值金额的checkbox1 */
	@ViewInject(R.id.chongzhi_jine_cb1)
	CheckBox cbJinE1;
	@ViewInject(R.id.chongzhi_jine_cb2)
	CheckBox cbJinE2;
	@ViewInject(R.id.chongzhi_jine_cb3)
	CheckBox cbJinE3;
	@ViewInject(R.id.chongzhi_jine_cb4)
	CheckBox cbJinE4;
	@ViewInject(R.id.chongzhi_type_rg)
	RadioGroup rgType;
	@ViewInject(R.id.chongzhi_type_rb1)
	RadioButton rbType1;
	@ViewInject(R.id.chongzhi_type_rb2)
	RadioButton rbType2;

	/**
	 * Amount sent as "amount" and later added to the balance; "10" holds only until a checkbox or
	 * the text field changes it, and an empty value makes the pay button show a toast instead of
	 * sending.
	 */
	String jine = "10";
	
	User user;
	
	/**
	 * Sent as the paymode parameter and read again when the flag 2 response arrives, to choose
	 * which response type to parse.
	 */
	int paymode = 0;//0-支付宝;1-微信

	/**
	 * Preset amounts from the comma-split config; the checkbox listeners index it only when its
	 * length is exactly 4 and otherwise use "0".
	 */
	String[] qian = new String[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongzhi);
		tvTitle.setText("充值");

		// Login user whose memberId goes into the order request and whose amount is raised on
		// success.
		user = MyApplication.getInstance().getLogin();

		IntentFilter wxIntentFilter = new IntentFilter("wx_call_back");
		// This receiver is the only place the WeChat path credits the balance, so it must be
		// registered before any payment starts.
		registerReceiver(wxCallBack, wxIntentFilter);
		
		// 先读取缓存的充值金额
		boolean isNotEmpty = MyConstans.objectNotNull(MyApplication
				.getInstance().readObject("chongzhi"));
		if (isNotEmpty) {
			// The cast relies on the value saved under "chongzhi" in onSuccessResult being a
			// String.
			String chongzhiMoney = (String) MyApplication.getInstance()
					.readObject("chongzhi");

			if (StringUtil.isNotEmpty(chongzhiMoney)) {
				// The string needs at least four comma-separated values, because indices 0 to 3
				// are read with no length check; for example "10,20,50,100" labels the boxes
				// "充值10" to "充值100".
				qian = chongzhiMoney.split(",");

				cbJinE1.setText("充值"+qian[0]);
				cbJinE2.setText("充值"+qian[1]);
				cbJinE3.setText("充值"+qian[2]);
				cbJinE4.setText("充值"+qian[3]);
			}
			
		}
		
		// The answer comes back to onSuccessResult with flag 1, where it replaces these labels and
		// the cache.
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "26");
		rp.addBodyParameter("configId", "1020");//充值金额
		MyApplication
		.getInstance()
		.getHttpUtilsInstance()
		.send(HttpRequest.HttpMethod.POST,
				"http://www.member-app.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this,1));
		
		// 充值金额checkbox的监听
		cbJinE1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			// Checking a box copies the matching preset into jine and unchecks the other three, so
			// they act as a single choice; the false callbacks those unchecks cause are ignored,
			// so jine keeps the new value.
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if(qian.length == 4){
						jine = qian[0];
					}else{
						jine = "0";
					}
					cbJinE2.setChecked(false);
					cbJinE3.setChecked(false);
					cbJinE4.setChecked(false);
				}
			}
		});
		cbJinE2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if(qian.length == 4){
						jine = qian[1];
					}else{
						jine = "0";
					}
					cbJinE1.setChecked(false);
					cbJinE3.setChecked(false);
					cbJinE4.setChecked(false);
				}
			}
		});
		cbJinE3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if(qian.length == 4){
						jine = qian[2];
					}else{
						jine = "0";
					}
					cbJinE1.setChecked(false);
					cbJinE2.setChecked(false);
					cbJinE4.setChecked(false);
				}
			}
		});
		cbJinE4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if(qian.length == 4){
						jine = qian[3];
					}else{
						jine = "0";
					}
					cbJinE1.setChecked(false);
					cbJinE2.setChecked(false);
					cbJinE3.setChecked(false);
				}
			}
		});

		// 自定义金额的监听
		inputMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typed text replaces any preset and clears the boxes; clearing the field sets
				// jine to "" so the pay button refuses until a box is checked again.
				if (StringUtil.isNotEmpty(s.toString())) {
					jine = s.toString();
					cbJinE1.setChecked(false);
					cbJinE2.setChecked(false);
					cbJinE3.setChecked(false);
					cbJinE4.setChecked(false);
				} else {
					jine = "";
				}
			}
		});
		rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Ids other than the two buttons leave paymode unchanged.
				switch (checkedId) {
				case R.id.chongzhi_type_rb1:
					paymode = 0;
					break;
				case R.id.chongzhi_type_rb2:
					paymode = 1;
					break;
				}
			}
		});

	}

	@Override
	@OnClick(R.id.title_back)
	public void onClick(View v) {
		super.onClick(v);

		// Only the recharge button is handled here; other ids are left to super.onClick.
		switch (v.getId()) {
		case R.id.chongzhi_bt:
			if (StringUtil.isEmpty(jine)) {
				ToastUtils.getInstance().showNormalToast(this, "请选择或者输入充值金额");
				return;
			}else{
				// Order request l_ser 39; its response comes back with flag 2.
				RequestParams rp = new RequestParams();
				rp.addBodyParameter("l_ser", "39");
				rp.addBodyParameter("paymode", String.valueOf(paymode));
				rp.addBodyParameter("memberId", user.getMemberId());
				rp.addBodyParameter("amount", jine);
				MyApplication
				.getInstance()
				.getHttpUtilsInstance()
				.send(HttpRequest.HttpMethod.POST,
						"http://www.member-app.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this,2));
			}
			break;
		}
	}

	@Override
	public void payResult(boolean payResult) {
		// Balance is raised locally, e.g. amount 30.0 with jine "20" becomes 50.0, then saved
		// through saveLogin before the activity is finished.
		if (payResult) {
			user.setAmount(user.getAmount()+Double.parseDouble(jine));
			MyApplication.getInstance().saveLogin(user);
			ToastUtils.getInstance().showNormalToast(this, "充值成功");
			MyApplication.getInstance().finishActivity();
		} else {
			ToastUtils.getInstance().showNormalToast(this, "支付失败,请稍后再试...");
		}
	}

	@Override
	public void checkDeviceResult(boolean checkResult) {
	}
	
	BroadcastReceiver wxCallBack = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String type = intent.getStringExtra("type");
			// Only type "0" credits the balance; any other type is ignored without a message.
			if(type.equals("0")){
				user.setAmount(user.getAmount()+Double.parseDouble(jine));
				MyApplication.getInstance().saveLogin(user);
				ToastUtils.getInstance().showNormalToast(ChongZhiActivity.this, "充值成功");
				MyApplication.getInstance().finishActivity();
			}
		}
	};
	
	@Override
	public void onSuccessResult(final String strReString, int flag) {
		super.onSuccessResult(strReString, flag);

		// The flag is the number given to each MyRequestCallBack: 1 for the preset amounts, 2 for
		// the recharge order.
		switch (flag) {
		case 1:
			KeFuTel keFuTel = KeFuTel
			.parseToT(strReString, KeFuTel.class);
			if (MyConstans.objectNotNull(keFuTel)) {
				if (keFuTel.getRsp_code().equals(
						"00")) {// 数据获取成功
					// The raw value is cached before the emptiness check, so the next onCreate
					// starts from the latest server list.
					MyApplication.getInstance().saveObject(keFuTel.getCurValue(), "chongzhi");
					if (StringUtil.isNotEmpty(keFuTel.getCurValue())) {
						qian = keFuTel.getCurValue().split(",");

						cbJinE1.setText("充值"+qian[0]);
						cbJinE2.setText("充值"+qian[1]);
						cbJinE3.setText("充值"+qian[2]);
						cbJinE4.setText("充值"+qian[3]);
					}
				} else if (keFuTel.getRsp_code().equals(
						"99")) {
					ToastUtils.getInstance().showNormalToast(this,
							"系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this,
							keFuTel.getRsp_desc());
				}
			}
			break;
		case 2:
			// paymode is read when the response arrives, not when the request was sent, so the
			// response is parsed as the type for the mode selected at that moment.
			if(paymode == 0){
				RechargeId rechargeId = RechargeId
				.parseToT(strReString, RechargeId.class);
				if (MyConstans.objectNotNull(rechargeId)) {
					if (rechargeId.getRsp_code().equals(
							"00")) {// 数据获取成功
						MyPayUtil payUtil = new MyPayUtil(this);
						String orderName = "充值";
						// The server's rechargeId is the order number and jine the price; the
						// result returns through payResult, which this activity implements.
						payUtil.pay(this, orderName, "pay", rechargeId.getRechargeId(), jine, "");
					} else if (rechargeId.getRsp_code().equals(
							"99")) {
						ToastUtils.getInstance().showNormalToast(this,
								"系统繁忙，请稍后再试！\n");

					} else {
						ToastUtils.getInstance().showNormalToast(this,
								rechargeId.getRsp_desc());
					}
				}
			}else{
				WeiXinPay weiXinPay = WeiXinPay
				.parseToT(strReString, WeiXinPay.class);
				if (MyConstans.objectNotNull(weiXinPay)) {
					if (weiXinPay.getRsp_code().equals(
							"00")) {// 数据获取成功
						// The outcome is not handled here; the balance is credited only if the
						// "wx_call_back" broadcast later reports type "0".
						WxPayUtil.WXPay(this, weiXinPay);
					} else if (weiXinPay.getRsp_code().equals(
							"99")) {
						ToastUtils.getInstance().showNormalToast(this,
								"系统繁忙，请稍后再试！\n");

					} else {
						ToastUtils.getInstance().showNormalToast(this,
								weiXinPay.getRsp_desc());
					}
				}
			}
			
			
			break;
		}

	}
}
