/*
 * Collects the member's name and a friend's phone number and posts them as a text-message
 * recommendation for the logged-in member. onCreate picks the reward texts from the "rtype" extra
 * and prefills the name with the login user's nickname. The contacts button opens the system
 * contact picker, and onActivityResult fills the phone field from the chosen contact. Submitting
 * checks both fields, then posts with MyRequestCallBack flag 1, which sends the reply to
 * onSuccessResult. On a success code that method closes this screen together with the
 * recommendation type and award screens.
 */
package dd.leyi.member.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wfs.widget.ClearEditText;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.BaseResult;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.ToastUtils;

public class RecommendationSureDuanXinActivity extends BaseActivity {

	@ViewInject(R.id.tuijian_name)
	ClearEditText etName;
	@ViewInject(R.id.tuijian_phone)
	ClearEditText etPhone;
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;

	@ViewInject(R.id.tv1)
	TextView tv1;
	@ViewInject(R.id.tv2)
	TextView tv2;
	@ViewInject(R.id.tv3)
	TextView tv3;

	/**
	 * name and tel hold the field values read on the last submit tap; user is read once in
	 * onCreate and reused for the member id in the request.
	 */
	String name;
	String tel;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duanxin_tuijian);
		tvTitle.setText("短信推荐");
		// "rtype" equal to "0" selects the first set of reward texts, and any other value selects
		// the second set; the same extra is sent to the server on submit.
		if (getIntent().getStringExtra("rtype").equals("0")) {
			tv1.setText("推荐一个DD跑腿用户注册成功奖励您1元");
			tv2.setText("推荐用户成功使用DD跑腿发布首单,奖励推荐人15元");
			tv3.setText("用户成功使用DD跑腿发布10单,奖励推荐人35元");
		} else {
			tv1.setText("推荐一个D哥注册成功奖励您1元");
			tv2.setText("推荐D哥成功使用DD跑腿接首单并成功送达,奖励您15元");
			tv3.setText("推荐D哥成功使用DD跑腿接10单,奖励您35元");
		}

		// The login user is kept in a field because onClick later reads its member id.
		user = MyApplication.getInstance().getLogin();
		etName.setText(user.getNickName());

	}

	@Override
	@OnClick(R.id.btn_1)
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_1:
			name = etName.getText().toString();
			tel = etPhone.getText().toString();
			// The name is checked before the phone, so only the first empty field is reported and
			// nothing is sent.
			if (StringUtil.isEmpty(name)) {
				ToastUtils.getInstance().showNormalToast(this, "请输入您的姓名");
			} else if (StringUtil.isEmpty(tel)) {
				ToastUtils.getInstance().showNormalToast(this, "请输入您朋友的电话");
			} else {
				RequestParams rp = new RequestParams();
				rp.addBodyParameter("l_ser", "15");
				rp.addBodyParameter("memberId", user.getMemberId());
				rp.addBodyParameter("rtype", getIntent().getStringExtra("rtype"));
				rp.addBodyParameter("userName", name);
				rp.addBodyParameter("mobilePhone", tel);
				// Flag 1 given to the callback is the value onSuccessResult switches on to parse
				// this reply.
				MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://service.example:18012/api/appMemberSer", rp, new MyRequestCallBack(this, 1));
			}
			break;
		case R.id.tuijian_tongxunlu:
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			// Request code 0 matches the only case handled in onActivityResult.
			startActivityForResult(intent, 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns a non-OK result and leaves the phone field unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case 0:
				String phoneNumber = "";
				ContentResolver contentResolver = getContentResolver();
				Uri contactData = data.getData();
				@SuppressWarnings("deprecation")
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				// The picked contact URI points at a single contact, so the first row gives its
				// display name and id.
				cursor.moveToFirst();
				// 取得联系人名字
				int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
				final String name = cursor.getString(nameFieldColumnIndex);
				String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				// Phone rows are matched by contact id; the loop overwrites phoneNumber each time,
				// so a contact with several numbers ends with the last row's number, and one with
				// none sets the field to the empty string.
				Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
				while (phone.moveToNext()) {
					phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				}
				phone.close();
				System.out.println(phoneNumber);
				etPhone.setText(phoneNumber);

			}

		}
	}

	@Override
	public void onSuccessResult(String result, int flag) {
		super.onSuccessResult(result, flag);
		switch (flag) {
		case 1:
			BaseResult baseResult = BaseResult.parseToT(result, BaseResult.class);
			// When parsing yields no object, no message is shown and the screen stays open.
			if (MyConstans.objectNotNull(baseResult)) {
				if (baseResult.getRsp_code().equals("00")) {
					ToastUtils.getInstance().showNormalToast(this, baseResult.getRsp_desc());
					// Closing the type and award screens as well as this one takes the user back
					// past the whole recommendation flow.
					MyApplication.getInstance().finishActivity(RecommendationTypeActivity.class);
					MyApplication.getInstance().finishActivity(AwardRecommendationActivity.class);
					MyApplication.getInstance().finishActivity();
				} else if (baseResult.getRsp_code().equals("99")) {
					// Code "99" gets a fixed busy message; any other non-success code shows the
					// server's own description.
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this, baseResult.getRsp_desc());
				}
			}
			break;
		default:
			break;
		}

	}

}
