/*
 * Signs a member in. onCreate prefills phone and password from the saved login and links each
 * clear button to its field. onClick validates both fields and posts the login request, and
 * onSuccessResult saves the returned User with the typed password and sets the isLogin flag before
 * closing. The forgot-password screen is started for a result; onActivityResult uses the phone and
 * new password it returns to fill the fields and send the same login request automatically.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.wfs.util.SharedPreferencesUtils;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

/***
 * 登陆界面
 */
public class LoginActivity extends BaseActivity {
	@ViewInject(R.id.login_user_name)
	EditText etLoginName;
	@ViewInject(R.id.login_user_name_clear)
	ImageButton userNameClear;
	@ViewInject(R.id.login_user_pass)
	EditText etLoginPass;
	@ViewInject(R.id.login_user_pass_clear)
	ImageButton userPassClear;
	User user;
	/**
	 * Kept from the last login attempt so onSuccessResult can store the password that produced the
	 * successful reply.
	 */
	String phone,pass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logon);
		
		user = MyApplication.getInstance().getLogin();
		if(user != null && StringUtil.isNotEmpty(user.getMobilePhone())){
			etLoginName.setText(user.getMobilePhone());
			userNameClear.setVisibility(View.VISIBLE);
			
			// The password is prefilled only when a phone is saved too, since this check sits
			// inside the phone check.
			if(StringUtil.isNotEmpty(user.getPassWord())){
				etLoginPass.setText(user.getPassWord());
				userPassClear.setVisibility(View.VISIBLE);
			}
		}
		
		// Each clear button is shown while its field has text and made invisible, keeping its
		// space, when the field is empty; the two watchers differ only in the button they toggle.
		etLoginName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(StringUtil.isNotEmpty(s.toString())){
					userNameClear.setVisibility(View.VISIBLE);
				}else{
					userNameClear.setVisibility(View.INVISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
        etLoginPass.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(StringUtil.isNotEmpty(s.toString())){
					userPassClear.setVisibility(View.VISIBLE);
				}else{
					userPassClear.setVisibility(View.INVISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
	}

	@OnClick({R.id.login_bt_save,R.id.login_forot_pass,R.id.login_register,R.id.login_user_name_clear,R.id.login_user_pass_clear})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.login_bt_save://登录

	        // The phone is checked first, so an empty phone gives its toast even when the password
	        // is empty as well.
	        phone = getEditTextValue(etLoginName);
			
			if (StringUtil.isEmpty(phone)) {
				 ToastUtils.getInstance().showNormalToast(this, "请输入手机号或会员号");
				return;
			}else {
				pass = getEditTextValue(etLoginPass);
				if (StringUtil.isEmpty(pass)) {
					 ToastUtils.getInstance().showNormalToast(this, "请输入登陆密码");
					return;
				}
			}
			
			RequestParams rp = new RequestParams();
			rp.addBodyParameter("l_ser", "2");
			rp.addBodyParameter("memberId", phone);
			rp.addBodyParameter("password", pass);
			
			// The stored push token is read with an empty default, so a device that never stored
			// one sends an empty token.
			rp.addBodyParameter("devicetoken", String.valueOf(SharedPreferencesUtils.getParam(LoginActivity.this, "token", "")));
			rp.addBodyParameter("productCode", "Android");
			rp.addBodyParameter("clientVersion", Util.getVersionCode(LoginActivity.this));
			rp.addBodyParameter("loginType", "0");
			
			MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST,
					"http://member-api.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(
					this, 1));
			// Checked after the request is sent, so this attempt still carries the old token. When
			// the token is empty or not 40 characters long, push registration is started and the
			// service launched, so that later logins can send a full token.
			if(StringUtil.isEmpty(SharedPreferencesUtils.getParam(LoginActivity.this, "token", ""))||SharedPreferencesUtils.getParam(LoginActivity.this, "token", "").toString().length()!=40){
				// 启动信鸽服务
				XGPushManager.registerPush(LoginActivity.this);
				Intent service = new Intent(LoginActivity.this, XGPushService.class);
				startService(service);
				
			}
			break;
			
		case R.id.login_user_name_clear:
			etLoginName.setText("");
			break;
			
		case R.id.login_user_pass_clear:
			etLoginPass.setText("");
			break;
			
		// Request code 0 is what onActivityResult matches to pick up the phone and password
		// returned by ForGetPassActivity.
		case R.id.login_forot_pass://忘记密码
			Intent intent = new Intent(this,ForGetPassActivity.class);
			startActivityForResult(intent, 0);
			break;
			
		case R.id.login_register:
			Intent intent1 = new Intent(this,RegisterActivity.class);
			startActivity(intent1);
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onSuccessResult(String str, int flag) {
		super.onSuccessResult(str, flag);
		switch (flag) {
		case 1:
			User user = User.parseToT(str, User.class);
			if (MyConstans.objectNotNull(user)) {
				if (user.getRsp_code().equals("00")) {
					// The password comes from the field, so the saved User holds what onCreate
					// prefills next time.
					user.setPassWord(pass);
					MyApplication.getInstance().saveLogin(user);
					SharedPreferencesUtils.setParam(LoginActivity.this, "isLogin", true);
					
					MyApplication.getInstance().finishActivity();
				} else if (user.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this,
							"系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this,user.getRsp_desc());
				}

			}
			break;
		default:
			break;
		}
	}
/**
 * Only a RESULT_OK reply for request code 0 that carries data triggers the automatic login; other
 * results leave the screen as it is.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	if (resultCode == RESULT_OK) {
	   
	switch (requestCode) {
	case 0:
		
	if (data != null) {
		
	
    	
    	 phone = data.getStringExtra("phone");
    	 pass = data.getStringExtra("pass");
    	   // Filling the fields shows the new credentials and keeps the fields in step with the
    	   // phone and pass used for the saved login.
    	   etLoginName.setText(phone);
    	   etLoginPass.setText(pass);
    	   // Same parameters as the manual login in onClick, so a change to one request must be
    	   // made in the other; the reply is handled by onSuccessResult case 1.
    	   RequestParams rp = new RequestParams();
			rp.addBodyParameter("l_ser", "2");
			rp.addBodyParameter("memberId", phone);
			rp.addBodyParameter("password", pass);
			rp.addBodyParameter("devicetoken", String.valueOf(SharedPreferencesUtils.getParam(LoginActivity.this, "token", "")));
			rp.addBodyParameter("productCode", "Android");
			rp.addBodyParameter("clientVersion", Util.getVersionCode(LoginActivity.this));
			rp.addBodyParameter("loginType", "0");
		
			MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST,
					"http://member-api.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(
					LoginActivity.this, 1));
	
    }
		break;

	default:
		break;
	}	
	}
}

}
