/*
 * Settings screen that shows the signed-in user's profile, a customer-service number, the app
 * version and a push toggle, and opens other screens. onCreate fills in cached values and sends a
 * config request (code 1) for the service number. The push checkbox sends an on or off request
 * (codes 3 and 4), and the logout dialog sends a logout request (code 2). onSuccessResult handles
 * every reply by request code and writes confirmed results to shared preferences or the
 * application's stored objects. onResume reloads the user from MyApplication, so profile changes
 * made elsewhere show up on return.
 */
package dd.leyi.member.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.android.tpush.XGPushManager;
import com.wfs.util.SharedPreferencesUtils;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.dialog.NormalDailog;
import dd.leyi.member.eneity.BaseResult;
import dd.leyi.member.eneity.KeFuTel;
import dd.leyi.member.eneity.User;
import dd.leyi.member.photo.CircleImageView;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

/**
 * 主页--设置
 */
public class SettingActivity extends BaseActivity 
{
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTopTittle;
	@ViewInject(R.id.setting_bangding_tel)
	TextView tvBangdingTel;
	@ViewInject(R.id.setting_kfdh)
	TextView tvKeFu;
	@ViewInject(R.id.setting_banben)
	TextView tvBanBen;
	@ViewInject(R.id.setting_push)
	CheckBox cbPushBox;
	@ViewInject(R.id.setting_sex_age_layout)
	LinearLayout sexAgeLayout;
	@ViewInject(R.id.setting_sex_image)
	ImageView sexImage;
	@ViewInject(R.id.user_name)
	TextView userName;
	@ViewInject(R.id.user_photo)
	CircleImageView userPhoto;
	@ViewInject(R.id.user_age)
	TextView tvAge;
	MyApplication app;
	/**
	 * Reassigned on each onResume; the push and logout requests read memberId from it.
	 */
	User user;
	/**
	 * Replaced by a new dialog on every logout tap; the listener's cancel and confirm branches
	 * dismiss whichever instance is current.
	 */
	NormalDailog normalDailog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		app = MyApplication.getInstance();
		user = MyApplication.getInstance().getLogin();
		tvTopTittle.setText("设置");
		// Push defaults to on when nothing has been stored; the flag is written only after the
		// server confirms a toggle in case 3 or 4.
		if ((Boolean)SharedPreferencesUtils.getParam(this, "push", true)) {
			cbPushBox.setChecked(true);
		} else {
			cbPushBox.setChecked(false);
		}
		tvBanBen.setText(Util.getAppVersionName(this));
		//显示头像
		BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
		displayConfig.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_user_photo));
		// The user's head-portrait path is appended to the server base; if loading fails the
		// default user icon is shown.
		MyApplication.getInstance().getBitmapUtilsInstance().display(userPhoto, "http://www.member-server.example:18012/dd" + user.getHeadPortrait(), displayConfig);
		// Shows the number saved by an earlier successful code 1 reply, so the row is filled
		// before this screen's own request returns and overwrites it.
		String kefuTel = (String) MyApplication.getInstance().readObject("keFuTel");
		if (StringUtil.isNotEmpty(kefuTel)) {
			tvKeFu.setText(kefuTel);
		}
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "26");
		rp.addBodyParameter("configId", "1001");
		// Sent on every creation without a network check; the reply is handled in case 1.
		MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.member-server.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(SettingActivity.this,1));
		cbPushBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Util.isNetworkConnected(SettingActivity.this)) {
					// A CheckBox has already toggled itself when onClick runs, so isChecked is the
					// state the user asked for. Checked sends pushOnOff 1 with code 3; unchecked
					// sends 0 with code 4.
					if (cbPushBox.isChecked()) {//打开推送互动
						RequestParams rp = new RequestParams();
						rp.addBodyParameter("l_ser", "38");
						rp.addBodyParameter("memberId", user.getMemberId());
						rp.addBodyParameter("pushOnOff", "1");
						MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.member-server.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(SettingActivity.this,3));
					} else {//关闭推送互动
						RequestParams rp = new RequestParams();
						rp.addBodyParameter("l_ser", "38");
						rp.addBodyParameter("memberId", user.getMemberId());
						rp.addBodyParameter("pushOnOff", "0");
						MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.member-server.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(SettingActivity.this,4));
					}
				} else {
					ToastUtils.getInstance().showNormalToast(SettingActivity.this, "请检查您的网络");
					cbPushBox.setChecked(!cbPushBox.isChecked());// 未发出请求，复原勾选
				}
			}
		});
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		user = MyApplication.getInstance().getLogin();
		// An empty nickname shows a placeholder instead.
		userName.setText(StringUtil.isEmpty(user.getNickName())?"未设置姓名":user.getNickName());
		tvBangdingTel.setText(user.getMobilePhone());
		// The sex and age row is shown only when both values are non-empty; otherwise the whole
		// row is hidden.
		if (StringUtil.isNotEmpty(user.getSex()) && StringUtil.isNotEmpty(user.getAge())) 
		{
			sexAgeLayout.setVisibility(View.VISIBLE);
			if (StringUtil.isNotEmpty(user.getSex())) 
			{
				// Sex "0" selects the women icon; any other non-empty value selects the men icon.
				if (user.getSex().equals("0"))
				{
					sexImage.setImageResource(R.drawable.icon_women);
				} else
				{
					sexImage.setImageResource(R.drawable.icon_men);
				}
				sexImage.setVisibility(View.VISIBLE);
			}
			else
			{
				sexImage.setVisibility(View.GONE);
			}
			if (StringUtil.isNotEmpty(user.getAge())) 
			{
				tvAge.setText(user.getAge());
				sexImage.setVisibility(View.VISIBLE);
			}
			else
			{
				sexImage.setVisibility(View.GONE);
			}
		} 
		else
		{
			sexAgeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	@OnClick({R.id.user_center,R.id.setting_change_pass, R.id.setting_cjwt, R.id.setting_syxz, R.id.setting_fwtk, R.id.setting_kfdh,
		R.id.setting_about_us, R.id.setting_quert_out })
	public void onClick(View v) {
		// The base class handles the click first, then this switch opens the matching screen.
		super.onClick(v);
		switch (v.getId()) 
		{
			case R.id.user_center:
				Intent intent = new Intent(SettingActivity.this, UserCenterActivity.class);
				startActivity(intent);
				break;
			case R.id.setting_change_pass:
				Intent intent1 = new Intent(SettingActivity.this, ChangePassActivity.class);
				startActivity(intent1);
				break;
			case R.id.setting_cjwt:
				Intent intent2 = new Intent(SettingActivity.this, ChangJianQuestionActivity.class);
				startActivity(intent2);
				break;
			case R.id.setting_syxz:
				Intent intent7 = new Intent(SettingActivity.this, ShiYongXuZhiActivity.class);
				startActivity(intent7);
				break;
			case R.id.setting_fwtk:
				Intent intent8 = new Intent(SettingActivity.this, FuWuTiaoKuanActivity.class);
				startActivity(intent8);
				break;
			case R.id.setting_kfdh:
				// Dials whatever the service row currently shows: the layout's default text, the
				// cached number or the latest server value. ACTION_DIAL opens the dialer without
				// placing the call.
				Intent intent6 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvKeFu.getText().toString()));
				startActivity(intent6);
				break;
			case R.id.setting_about_us:
				Intent intent3 = new Intent(SettingActivity.this, AboutUsActivity.class);
				startActivity(intent3);
				break;
			case R.id.setting_quert_out:
				if (normalDailog != null) {
					if (normalDailog.isShowing()) {
					}
				}
				normalDailog = new NormalDailog(SettingActivity.this, R.style.popup_dialog_style);
				Window win = normalDailog.getWindow();
				win.setGravity(Gravity.CENTER);
				WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				win.setWindowManager(mWindowManager, null, null);
				normalDailog.setCancelable(true);
				normalDailog.show();
				normalDailog.setContentText("确定退出应用?");
				normalDailog.setOnClickLinener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId())
						{
							case R.id.normal_dialog_cancel:
								normalDailog.dismiss();
								break;
							case R.id.normal_dialog_done:
								// When online, logout waits for the server's reply in case 2. When
								// offline, the same local logout steps run at once and the server
								// is not told.
								if (Util.isNetworkConnected(SettingActivity.this)) {
									RequestParams rp = new RequestParams();
									rp.addBodyParameter("l_ser", "3");
									rp.addBodyParameter("memberId", user.getMemberId());
									MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.member-server.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(SettingActivity.this, 2));
								} else {
									ToastUtils.getInstance().showNormalToast(SettingActivity.this, "推出成功");
									// Local logout: clears isLogin, sets isQuertOut, blanks the
									// password before saveLogin, unregisters push and calls
									// finishActivity, matching case 2.
									SharedPreferencesUtils.setParam(SettingActivity.this, "isLogin", false);
									SharedPreferencesUtils.setParam(SettingActivity.this, "isQuertOut", true);
									user.setPassWord("");
									XGPushManager.unregisterPush(SettingActivity.this);
									MyApplication.getInstance().saveLogin(user);
									MyApplication.getInstance().finishActivity();
								}
								// Runs in both the online and offline branches, so the dialog
								// closes whether or not a request was sent.
								normalDailog.dismiss();
								break;
							default:
								break;
						}
					}
				});
				break;
			default:
				break;
		}
	}
	@Override
	public void onSuccessResult(String responseText, int requestCode) {
		// The base handler runs first; the switch then dispatches on the code given when each
		// request was sent.
		super.onSuccessResult(responseText, requestCode);
		switch (requestCode) {
			case 1:
				KeFuTel keFuTel = KeFuTel.parseToT(responseText, KeFuTel.class);
				if (MyConstans.objectNotNull(keFuTel)) {
					if (keFuTel.getRsp_code().equals("00")) {
						// Cached under keFuTel so that the next onCreate can show the number
						// before its own request returns.
						MyApplication.getInstance().saveObject(keFuTel.getCurValue(), "keFuTel");
						tvKeFu.setText(keFuTel.getCurValue());
					}
				}
				break;
			case 2:
				BaseResult baseResult = BaseResult.parseToT(responseText, BaseResult.class);
				if (MyConstans.objectNotNull(baseResult)) {
					// Only code 00 logs the user out locally; any other code leaves the login
					// intact and only shows a toast.
					if (baseResult.getRsp_code().equals("00")) {
						ToastUtils.getInstance().showNormalToast(SettingActivity.this, baseResult.getRsp_desc());
						SharedPreferencesUtils.setParam(this, "isLogin", false);
						SharedPreferencesUtils.setParam(this, "isQuertOut", true);
						user.setPassWord("");
						XGPushManager.unregisterPush(this);
						MyApplication.getInstance().saveLogin(user);
						MyApplication.getInstance().finishActivity();
					} else if (baseResult.getRsp_code().equals("99")) {
						ToastUtils.getInstance().showNormalToast(SettingActivity.this, "系统繁忙，请稍后再试！\n");
					} else {
						ToastUtils.getInstance().showNormalToast(SettingActivity.this, baseResult.getRsp_desc());
					}
				}
				break;
			case 3:
				BaseResult tuisongKai = BaseResult.parseToT(responseText, BaseResult.class);
				if (MyConstans.objectNotNull(tuisongKai)) {
					// On success the box is set again to the requested state and the push
					// preference is written. Any other code unchecks the box, undoing the tap. A
					// reply that fails to parse leaves the box as tapped and the preference
					// unchanged.
					if (tuisongKai.getRsp_code().equals("00")) {
						cbPushBox.setChecked(true);
						ToastUtils.getInstance().showNormalToast(SettingActivity.this, "推送消息打开");
						SharedPreferencesUtils.setParam(this, "push", true);
					} else if (tuisongKai.getRsp_code().equals("99")) {
						ToastUtils.getInstance().showNormalToast(SettingActivity.this, "系统繁忙，请稍后再试！\n");
						cbPushBox.setChecked(false);
					} else {
						ToastUtils.getInstance().showNormalToast(SettingActivity.this, tuisongKai.getRsp_desc());
						cbPushBox.setChecked(false);
					}
				}
				break;
			case 4:
				BaseResult tuisongGuan = BaseResult.parseToT(responseText, BaseResult.class);
				if (MyConstans.objectNotNull(tuisongGuan)) {
					// Mirror of case 3: on failure the box is checked again, since push stays on.
					if (tuisongGuan.getRsp_code().equals("00")) {
						cbPushBox.setChecked(false);
						ToastUtils.getInstance().showNormalToast(SettingActivity.this, "推送消息关闭");
						SharedPreferencesUtils.setParam(this, "push", false);
					} else if (tuisongGuan.getRsp_code().equals("99")) {
						ToastUtils.getInstance().showNormalToast(SettingActivity.this, "系统繁忙，请稍后再试！\n");
						cbPushBox.setChecked(true);
					} else {
						ToastUtils.getInstance().showNormalToast(SettingActivity.this, tuisongGuan.getRsp_desc());
						cbPushBox.setChecked(true);
					}
				}
				break;
			default:
				break;
		}
	}
}
