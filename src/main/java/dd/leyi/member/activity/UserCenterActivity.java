/*
 * Profile screen filled from the saved login User. The User is read again on every resume, so the
 * values refresh each time the screen returns to the foreground. Each row opens a screen for that
 * field.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.User;
import dd.leyi.member.photo.CircleImageView;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.TimeUtils;

/**
 * 个人中心
 */
public class UserCenterActivity extends BaseActivity {
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;
	@ViewInject(R.id.user_center_user_photo)
	CircleImageView userPhoto;
	@ViewInject(R.id.user_center_user_name)
	TextView tvName;
	@ViewInject(R.id.user_center_user_sex)
	TextView tvSex;
	@ViewInject(R.id.user_center_user_birthday)
	TextView tvBirthday;
	@ViewInject(R.id.user_center_user_tel)
	TextView tvTel;
	@ViewInject(R.id.user_center_user_xinyong)
	TextView tvXinYong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);
		tvTitle.setText("个人中心");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Expects a saved login. MainActivity opens this screen only from its login-required
		// branch, and readObject yields null when nothing is stored.
		User user = MyApplication.getInstance().getLogin();
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_user_photo));
		// The head portrait path is appended to the server base. A failed load falls back to the
		// default user icon.
		MyApplication.getInstance().getBitmapUtilsInstance().display(userPhoto, "http://www.member-server.example:18012/dd" + user.getHeadPortrait(), config);
		tvName.setText(StringUtil.isEmpty(user.getNickName()) ? "未设置姓名" : user.getNickName());
		// Sex code "0" shows 女, any other non-empty code shows 男, and an empty value shows
		// nothing.
		tvSex.setText(StringUtil.isEmpty(user.getSex()) ? "" : user.getSex().equals("0") ? "女" : "男");
		// A birthday of null or 0 counts as unset and shows blank. Otherwise the value is
		// formatted as yyyy-MM-dd.
		tvBirthday.setText(user.getBirthday() == null || user.getBirthday() == 0 ? "" : TimeUtils.getTime(user.getBirthday(), "yyyy-MM-dd"));
		tvTel.setText(user.getMobilePhone());
		tvXinYong.setText(user.getCreditScore());
	}

	@OnClick({ R.id.user_center_user_name, R.id.user_center_user_sex, R.id.user_center_user_birthday, R.id.user_center_user_xinyong })
	@Override
	public void onClick(View v) {
		// super.onClick lets the title bar's back ids close the screen before the row ids are
		// matched here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.user_center_user_name:
			startActivity(new Intent(this, ChangeUserNameActivity.class));
			break;
		case R.id.user_center_user_sex:
			startActivity(new Intent(this, ChangeUserSexActivity.class));
			break;
		case R.id.user_center_user_birthday:
			startActivity(new Intent(this, ChangeUserBirthdayActivity.class));
			break;
		case R.id.user_center_user_xinyong:
			startActivity(new Intent(this, CreditScoreActivity.class));
			break;
		}
	}
}
