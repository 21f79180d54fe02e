/*
 * Drives phone-number sign-up: the user asks for an SMS code, the code button counts down while it
 * is pending, and the register action checks phone, code, code age, location, terms and passwords
 * before posting the sign-up. Server replies return through onSuccessResult with flag 1 for the
 * code request and flag 2 for registration. A code reply is stored in app storage under
 * "registerCode" and "getCodeTime", so a later screen can still check it. A location client
 * started in onCreate reports through handlerLocation, and registration stops while no position
 * has been set.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.example.my_library_baidumap.LocationUtil;
import com.example.my_library_baidumap.Locations;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wfs.util.SharedPreferencesUtils;
import com.wfs.util.ToastUtil;
import com.wfs.widget.ClearEditText;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.PhoneCode;
import dd.leyi.member.eneity.User;
import dd.leyi.member.receive.SmsContent;
import dd.leyi.member.util.Common;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.TimeUtils;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

public class RegisterActivity extends BaseActivity {
	@ViewInject(R.id.register_cb)
	CheckBox cbTiaoKuan;
	@ViewInject(R.id.register_tel)
	ClearEditText etUserPhone;// 输入的手机号
	@ViewInject(R.id.register_get_code)
	TextView tvCheckCode;// 获取验证码
	@ViewInject(R.id.register_code)
	ClearEditText etCheckCode;// 输入的验证码
	@ViewInject(R.id.register_pass1)
	ClearEditText etUserPassword1;// 第一次输入密码
	@ViewInject(R.id.register_pass2)
	ClearEditText etUserPassword2;// 重复输入密码

	/**
	 * Stored code reply, reloaded in onCreate and again on every register attempt so both phone
	 * and code can be matched against it.
	 */
	PhoneCode ccOld;
	/**
	 * getCheckCodeStr is the code the server last returned (or restored in onCreate); the typed
	 * code must equal it.
	 */
	String checkCodeStr, passStr1, passStr2, getCheckCodeStr, userPhone;

	/**
	 * Seconds left on the code button; 60 means idle. Being static, the value is shared by every
	 * instance of this screen.
	 */
	static int maxMillion = 60;
	private Handler handler = new Handler();
	/**
	 * Each run calls update, which posts this runnable again while time remains, giving one tick
	 * per second.
	 */
	private Runnable runnable = new Runnable() {// 倒计时
		@Override
		public void run() {
			update();
		}
	};

	/**
	 * Counts down from 60: the first tick shows 59, and the tick that reaches 0 re-enables the
	 * button and puts the value back to 60 so the next code reply can start a fresh countdown.
	 */
	void update() {
		maxMillion--;
		if (maxMillion != 0) {
			tvCheckCode.setText(String.valueOf(maxMillion));
			handler.postDelayed(runnable, 1000);
		} else {
			tvCheckCode.setText("获取验证码");
			tvCheckCode.setEnabled(true);
			tvCheckCode.setBackgroundResource(R.drawable.bt_get_code_bg);
			tvCheckCode.setTextColor(Color.WHITE);
			maxMillion = 60;
			try {
				handler.removeCallbacks(runnable);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * 注册
	 */
	public void actionRegister(View view) {
		userPhone = getEditTextValue(etUserPhone);
		// Read before any check so a code requested on an earlier visit is still used.
		ccOld = (PhoneCode) MyApplication.getInstance().readObject("registerCode");// 读取第一次获得的验证码信息
		if (StringUtil.isEmpty(userPhone)) {
			ToastUtils.getInstance().showNormalToast(this, "请输入手机号");
			return;
		}
		// Only the length is checked here; the characters are not.
		if (userPhone.length() != 11) {
			ToastUtils.getInstance().showNormalToast(this, "手机号必须是11位");
			return;
		}
		checkCodeStr = getEditTextValue(etCheckCode);// 验证码
		if (TextUtils.isEmpty(checkCodeStr) && checkCodeStr.equals("")) {
			ToastUtils.getInstance().showNormalToast(this, "请获取验证码！");
			return;
		}

		// The typed code must match getCheckCodeStr; anything else, including an empty field, ends
		// in the wrong-code toast.
		if (!TextUtils.isEmpty(checkCodeStr) && checkCodeStr.equals(getCheckCodeStr)) {

			if (MyConstans.objectNotNull(ccOld)) {
				// Both the phone and the code must match the stored reply, so a code obtained for
				// a different number is refused.
				if (!userPhone.equals(ccOld.getMobilePhone()) || !checkCodeStr.equals(ccOld.getValidate_code())) {
					ToastUtils.getInstance().showNormalToast(this, "输入的手机号和验证码不对应");
					return;
				}
				if (userPhone.equals(ccOld.getMobilePhone()) && checkCodeStr.equals(ccOld.getValidate_code())) {
					String timeOld = MyApplication.getInstance().readObject("getCodeTime").toString();
					// The gap between the saved request time and the current server time comes
					// from TimeUtils.timecha. A gap of 15 or more rejects the code; the toast
					// shown when a code is sent gives its life as 15 minutes.
					if (StringUtil.isNotEmpty(timeOld) && TimeUtils.timecha(timeOld, TimeUtils.getServerTime1()) >= 15) {
						ToastUtils.getInstance().showNormalToast(this, "验证码已失效，请重新获取");
						etCheckCode.setText("");
						// Clearing the expected code means nothing typed can match until a new
						// code reply arrives.
						getCheckCodeStr = "";
						return;
					}
				}
			}
		} else {
			ToastUtils.getInstance().showNormalToast(this, "验证码错误！");
			return;
		}

		// location is set only by handlerLocation. Without it the location request starts again
		// and the user has to tap register again.
		if (!MyConstans.objectNotNull(location)) {
			ToastUtils.getInstance().showNormalToast(this, "获取地址失败");
			LocationUtil.getInstance(getApplicationContext()).createLocationClient(handlerLocation, null);
			return;
		}
		if (!cbTiaoKuan.isChecked()) {
			ToastUtils.getInstance().showNormalToast(this, "请先同意DD跑腿服务条款和声明");
			return;
		}

		passStr1 = getEditTextValue(etUserPassword1);// 密码
		passStr2 = getEditTextValue(etUserPassword2);

		// Passwords are checked last, only after every earlier check has passed.
		if (TextUtils.isEmpty(passStr1)) {
			ToastUtils.getInstance().showNormalToast(this, "请设置密码");
		} else if (TextUtils.isEmpty(passStr2)) {
			ToastUtils.getInstance().showNormalToast(this, "请再次输入设置的密码");
		} else if (!passStr1.equals(passStr2)) {
			ToastUtils.getInstance().showNormalToast(this, "两次输入的密码不一致");
			etUserPassword2.setText("");
		} else {
			// l_ser "1" selects registration on the shared endpoint, and flag 2 sends the reply to
			// case 2 of onSuccessResult.
			RequestParams rp = new RequestParams();
			rp.addBodyParameter("l_ser", "1");
			rp.addBodyParameter("mobilePhone", userPhone);// 手机号
			rp.addBodyParameter("password", passStr1); // 密码
			rp.addBodyParameter("attachRegion", location.getCityName());// 所属城市的中文（北京）
			rp.addBodyParameter("refereePhone", "");// 推荐人的手机号
			rp.addBodyParameter("devicetoken", "");// 设备推送标识
			rp.addBodyParameter("productCode", "Android");// 客户端类型
			rp.addBodyParameter("clientVersion", Util.getVersionCode(this));// 版本号
			// Sent as "lon,lat"; for example lon 116.4 and lat 39.9 become "116.4,39.9".
			rp.addBodyParameter("coordinates", new StringBuilder(String.valueOf(location.getLon())).append(",").append(String.valueOf(location.getLat())).toString());// 注册经纬度
			MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.member-service.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this, 2));
		}
	}

	/**
	 * 获取验证码
	 */
	public void getVeriAction(View v) {
		// The countdown does not start here; it starts only when the server answers "00".
		userPhone = getEditTextValue(etUserPhone);
		if (!TextUtils.isEmpty(userPhone)) {
			if (userPhone.length() != 11) {
				ToastUtils.getInstance().showNormalToast(this, "手机号必须是11位");
			} else {
				RequestParams rp = new RequestParams();
				rp.addBodyParameter("mobilePhone", userPhone);
				rp.addBodyParameter("l_ser", "22");
				MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.member-service.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this, 1));
			}
		} else {
			ToastUtil.showLongToast(this, "请先输入手机号");
		}

	}

	/**
	 * 协议
	 */
	public void tiaokuanLayout(View v) {
		Intent intent = new Intent(this, RegisterXieYiActivity.class);
		// RegisterXieYiActivity sends this value to the server as configId.
		intent.putExtra("channelId", "1013");
		startActivity(intent);
	}

	/**
	 * Null until handlerLocation receives its first result. lc is stopped on the first non-zero
	 * fix and again in onStop.
	 */
	Locations location;
	LocationClient lc;
	SmsContent smsObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lc = LocationUtil.getInstance(getApplicationContext()).createLocationClient(handlerLocation, null);
		setContentView(R.layout.activity_register);
		// 程序创建时注册短信回调监听
		smsObserver = new SmsContent(this, new Handler(), etCheckCode);
		// Watches the SMS inbox URI and its descendants; the observer gets the code field and is
		// unregistered in onDestroy.
		getContentResolver().registerContentObserver(Common.SMS_INBOX, true, smsObserver);
		// Restores the expected code so one requested on an earlier visit still validates.
		ccOld = (PhoneCode) MyApplication.getInstance().readObject("registerCode");
		if (MyConstans.objectNotNull(ccOld) && StringUtil.isNotEmpty(ccOld.getValidate_code())) {
			getCheckCodeStr = ccOld.getValidate_code();
		}
	}

	@Override
	public void onSuccessResult(String str, int flag) {
		super.onSuccessResult(str, flag);
		switch (flag) {
		case 2:// 注册
			// If the reply cannot be parsed into an object, nothing is shown.
			User user = User.parseToT(str, User.class);
			if (MyConstans.objectNotNull(user)) {
				if (user.getRsp_code().equals("00")) {
					// Removes any pending countdown tick before leaving the screen.
					handler.removeCallbacks(runnable);
					ToastUtils.getInstance().showNormalToast(this, "注册成功");
					// The typed password is attached to the user before the login is saved
					// locally.
					user.setPassWord(passStr1);// 手机密码
					MyApplication.getInstance().saveLogin(user);// 保存用户信息在本地
					SharedPreferencesUtils.setParam(this, "isLogin", true);
					Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
					startActivity(intent);
					// Closes the login screen as well before this one finishes.
					MyApplication.getInstance().finishActivity(LoginActivity.class);
					MyApplication.getInstance().finishActivity();
				} else if (user.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this, user.getRsp_desc());
				}
			}
			break;

		case 1:// 获取验证码
			PhoneCode cc = PhoneCode.parseToT(str, PhoneCode.class);
			if (MyConstans.objectNotNull(cc)) {
				if (cc.getRsp_code().equals("00")) {// 处理成功
					// The request time is saved next to the code so actionRegister can measure the
					// code's age.
					MyApplication.getInstance().saveObject(TimeUtils.getServerTime1(), "getCodeTime");// 保存获取验证码的时间
					MyApplication.getInstance().saveObject(cc, "registerCode");
					getCheckCodeStr = cc.getValidate_code();
					ToastUtils.getInstance().showNormalToast(this, "验证码已发送，请注意查收，有效期15分钟");
					// A new countdown starts only when the button is idle. A second successful
					// reply during a countdown updates the code but does not restart the timer.
					if (maxMillion == 60) {
						tvCheckCode.setText(String.valueOf(maxMillion));
						tvCheckCode.setEnabled(false);
						handler.postDelayed(runnable, 1000);// 开启计时器
					}
				} else if (cc.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this, cc.getRsp_desc());
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Location updates stop here and on the first fix where neither coordinate is zero.
		lc.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(smsObserver);// 界面销毁时注销短信回调监听
	}

	private Handler handlerLocation = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 定位结果
				location = (Locations) msg.obj;
				if (location != null) {
					// A fix with a zero coordinate is neither saved nor allowed to stop the
					// client, so the client keeps reporting.
					if (location.getLon() == 0 || location.getLat() == 0) {
						return;
					}
					// Stored under "location", where RegisterXieYiActivity reads it back.
					MyApplication.getInstance().saveObject(location, "location");
					lc.stop();
				}
				break;
			default:
				break;
			}
		}
	};
}
