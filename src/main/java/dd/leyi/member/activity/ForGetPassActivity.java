/*
 * Lets a member reset a forgotten password in two steps. First, getVeriAction posts the phone
 * number; on a "00" reply, onSuccessResult saves the returned ForgetPassPhoneCode and its send
 * time, then starts a 60-second countdown on the code button. Second, actionRegister checks the
 * typed code against that saved code, its phone and its age, then posts the new password with the
 * member id. Both requests use the same endpoint and differ in their l_ser value and the flag
 * given to MyRequestCallBack. The countdown's handler, runnable and counter are static and shared
 * by every instance, so onDestroy must remove the runnable.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wfs.util.ToastUtil;
import com.wfs.widget.ClearEditText;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.BaseResult;
import dd.leyi.member.eneity.ForgetPassPhoneCode;
import dd.leyi.member.receive.SmsContent;
import dd.leyi.member.util.Common;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.TimeUtils;
import dd.leyi.member.util.ToastUtils;

public class ForGetPassActivity extends BaseActivity {
	@ViewInject(R.id.register_tel)
	ClearEditText etUserPhone;
	@ViewInject(R.id.register_get_code)
	static TextView tvCheckCode;
	@ViewInject(R.id.register_code)
	ClearEditText etCheckCode;
	@ViewInject(R.id.register_pass1)
	ClearEditText etUserPassword1;
	@ViewInject(R.id.register_pass2)
	ClearEditText etUserPassword2;

	/**
	 * cc holds a code reply received on this screen; ccOld is the copy saved under "forgetCode",
	 * re-read in onCreate and on every reset attempt, so it also covers codes requested before the
	 * screen was reopened.
	 */
	ForgetPassPhoneCode cc;
	ForgetPassPhoneCode ccOld;

	String userPhone;
	String checkCodeStr;
	String passStr1;
	String passStr2;
	/**
	 * The code the typed value must equal: set from ccOld in onCreate and from each successful
	 * code reply, and cleared when the code is judged expired.
	 */
	String getCheckCodeStr;
	/**
	 * Seconds left on the resend countdown; 60 means no countdown is running, which
	 * onSuccessResult checks before starting one.
	 */
	static int maxMillion = 60;
	SmsContent smsObserver;

	private static Handler handler = new Handler();

	private static Runnable runnable = new Runnable() {
		@Override
		public void run() {
			update();
		}
	};

	 /**
	  * Runs once a second while counting: from 60 it shows 59, 58 … 1, one step per tick. On the
	  * tick that reaches 0 it restores the button's label, colour and enabled state and resets the
	  * counter to 60, so the next send can start a new countdown.
	  */
	 static void update(){  
		maxMillion--;

		if (maxMillion != 0) {

			tvCheckCode.setText("" + maxMillion);
			handler.postDelayed(runnable, 1000);

		} else {
			tvCheckCode.setText("获取验证码");
			tvCheckCode.setEnabled(true);
			tvCheckCode.setBackgroundResource(R.drawable.bt_get_code_bg);
			tvCheckCode.setTextColor(0xffffffff);
			maxMillion = 60;

			try {
				handler.removeCallbacks(runnable);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	    

	/**
	 * Each failed check shows a toast and stops; the new password is posted only when every check
	 * passes.
	 */
	public void actionRegister(View view) {

		userPhone = getEditTextValue(etUserPhone);
		// Re-read here rather than kept from onCreate, so a code sent and saved during this visit
		// is what the phone and age checks below compare against.
		ccOld = (ForgetPassPhoneCode) MyApplication.getInstance().readObject(
				"forgetCode");
		if (TextUtils.isEmpty(userPhone)) {

			ToastUtils.getInstance().showNormalToast(this, "请输入手机号！");
		} else {
			if (userPhone.length() != 11) {

				ToastUtils.getInstance().showNormalToast(this, "手机号必须是11位！");
			} else {

				checkCodeStr = getEditTextValue(etCheckCode);

				if (TextUtils.isEmpty(checkCodeStr) && checkCodeStr.equals("")) {
					ToastUtils.getInstance().showNormalToast(this, "请获取验证码！");

				} else {
					// The typed code must equal getCheckCodeStr exactly; anything else falls
					// through to the "code wrong" toast at the end.
					if (!TextUtils.isEmpty(checkCodeStr)
							&& checkCodeStr.equals(getCheckCodeStr)) {

						// With no saved ForgetPassPhoneCode, the phone and age checks are skipped
						// and only the match against getCheckCodeStr applies.
						if (MyConstans.objectNotNull(ccOld)) {

							if (userPhone.equals(ccOld.getMobilePhone())
									&& checkCodeStr.equals(ccOld
											.getValidateCode())) {
								String timeOld = MyApplication.getInstance()
										.readObject("forgetgetCodeTime")
										.toString();

								if (StringUtil.isNotEmpty(timeOld)) {
									// If TimeUtils.timecha gives 15 or more between the saved send
									// time and the current server time, the code is rejected and
									// both the field and getCheckCodeStr are cleared, so a new
									// code must be requested.
									if (TimeUtils.timecha(timeOld,
											TimeUtils.getServerTime1()) >= 15) {

										ToastUtils.getInstance()
												.showNormalToast(this,
														"验证码已失效，请重新获取");
										etCheckCode.setText("");
										getCheckCodeStr = "";
										return;
									}
								}

							} else {
								ToastUtils.getInstance().showNormalToast(this,
										"输入的手机号和验证码不对应");
								return;
							}

						}

						passStr1 = getEditTextValue(etUserPassword1);
						passStr2 = getEditTextValue(etUserPassword2);
						if (TextUtils.isEmpty(passStr1)) {

							ToastUtils.getInstance().showNormalToast(this,
									"请设置新密码");

						} else {
							if (TextUtils.isEmpty(passStr2)) {

								ToastUtils.getInstance().showNormalToast(this,
										"请再次设置新密码");

							} else {

								if (!(passStr1.equals(passStr2))) {

									ToastUtils.getInstance().showNormalToast(
											this, "两次输入的密码不一致");

									etUserPassword2.setText("");
								} else {

									RequestParams rp = new RequestParams();
									rp.addBodyParameter("l_ser", "20");

									// Prefers the member id from a reply received on this screen,
									// and falls back to the saved one when the code was requested
									// in an earlier visit.
									if (MyConstans.objectNotNull(cc)) {
										rp.addBodyParameter("memberId",
												cc.getMemberId());
										

									} else {
										rp.addBodyParameter("memberId",
												ccOld.getMemberId());
										
									}
									
									rp.addBodyParameter("password", passStr1);

									MyApplication.getInstance().getHttpUtilsInstance().send(
											HttpRequest.HttpMethod.POST,
											"http://member-api.example:18012/dd/appMemberSer", rp,
											new MyRequestCallBack(
													ForGetPassActivity.this, 2));

								}
							}

						}

					} else {
						ToastUtils.getInstance().showNormalToast(this,
								"验证码错误！");

					}
				}
			}
		}

	}

	public void getVeriAction(View v) {
		userPhone = getEditTextValue(etUserPhone);
		if (!TextUtils.isEmpty(userPhone)) {
			if (userPhone.length() != 11) {
				ToastUtils.getInstance().showNormalToast(this, "手机号必须是11位");
			} else {
				
				RequestParams rp = new RequestParams();
				rp.addBodyParameter("mobilePhone", userPhone);
				rp.addBodyParameter("l_ser", "24");
				MyApplication.getInstance().getHttpUtilsInstance().send(
						HttpRequest.HttpMethod.POST,
						"http://member-api.example:18012/dd/appMemberSer",
						rp, new MyRequestCallBack(this, 1));
			}
		} else {
			ToastUtil.showLongToast(this, "请先输入手机号");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget);

		// Restores the expected code from a previous send, so a code already received can still be
		// entered after returning to this screen.
		ccOld = (ForgetPassPhoneCode) MyApplication.getInstance().readObject(
				"forgetCode");
		if (MyConstans.objectNotNull(ccOld)) {

			if (StringUtil.isNotEmpty(ccOld.getValidateCode()))
				getCheckCodeStr = ccOld.getValidateCode();

		}

		// The observer is given the code field and is registered on Common.SMS_INBOX including
		// descendants; onDestroy unregisters it.
		smsObserver = new SmsContent(this, new Handler(),
				etCheckCode);
		getContentResolver().registerContentObserver(Common.SMS_INBOX, true,
				smsObserver);

	}

	@Override
	public void onSuccessResult(String str, int flag) {
		super.onSuccessResult(str, flag);
		switch (flag) {
		case 1:

			cc = ForgetPassPhoneCode.parseToT(str, ForgetPassPhoneCode.class);
			if (MyConstans.objectNotNull(cc)) {
				if (cc.getRsp_code().equals("00")) {
				
					// The phone is attached here because actionRegister later requires the typed
					// phone to equal the saved one.
					cc.setMobilePhone(userPhone);

					// The send time is saved under its own key for the age check in
					// actionRegister.
					MyApplication.getInstance().saveObject(
							TimeUtils.getServerTime1(), "forgetgetCodeTime");
					MyApplication.getInstance().saveObject(cc, "forgetCode");
					getCheckCodeStr = cc.getValidateCode();
					ToastUtils.getInstance().showNormalToast(this,
							"验证码已发送，请注意查收，有效期15分钟");

					// Guards against a second countdown: posting again while one runs would queue
					// a second runnable, and the counter would fall two steps per second.
					if (maxMillion == 60) {
						tvCheckCode.setText(maxMillion + "");
						tvCheckCode.setEnabled(false);
						handler.postDelayed(runnable, 1000);
					}
				} else if (cc.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this,
							"系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this,
							cc.getRsp_desc());
				}

			}

			break;
		case 2:

			BaseResult baseResult = BaseResult.parseToT(str, BaseResult.class);
			if (MyConstans.objectNotNull(baseResult)) {
				if (baseResult.getRsp_code().equals("00")) {
					ToastUtils.getInstance().showNormalToast(this,
							baseResult.getRsp_desc());

					// LoginActivity reads these "phone" and "pass" extras for request code 0 and
					// logs in with them.
					Intent intent = new Intent();
					intent.putExtra("phone", userPhone);
					intent.putExtra("pass", passStr1);

					this.setResult(RESULT_OK, intent);
					MyApplication.getInstance().finishActivity();
					handler.removeCallbacks(runnable);

				} else if (baseResult.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this,
							"系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this,
							baseResult.getRsp_desc());
				}

			}

			break;

		default:
			break;
		}
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The handler and runnable are static and would keep calling update on the static button
		// after this screen is gone unless removed here.
		handler.removeCallbacks(runnable);
		getContentResolver().unregisterContentObserver(smsObserver);

	}

}
