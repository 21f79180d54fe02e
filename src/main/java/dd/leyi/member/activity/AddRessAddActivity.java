/*
 * Collects a new common address and sends it to the member service. Tapping tv_1 opens
 * CheckLocationActivity for a result with code 1, and the returned name, address, city and
 * coordinates fill tvJuTi and locationStart. A contacts pick with code PHONE_TELL fills the name
 * and phone fields. Saving first checks the location, the name and the phone, then POSTs the form
 * with request id ADDRESS_ADD. On success the parsed AddRess is returned to the caller as
 * RESULT_OK.
 */
package dd.leyi.member.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.my_library_baidumap.Locations;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.AddRess;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.ToastUtils;

/**
 * 添加地址
 */

public class AddRessAddActivity extends BaseActivity {

	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;
	@ViewInject(R.id.tv_1)
	TextView tvJuTi;// 所在局体
	@ViewInject(R.id.tv_2)
	EditText etMenPai;// 门牌地址
	@ViewInject(R.id.tv_3)
	EditText etName;// 联系人
	@ViewInject(R.id.tv_4)
	EditText etTel;// 联系电话

	/**
	 * Null until a location has been picked; save is refused while it is null.
	 */
	Locations locationStart;

	/**
	 * PHONE_TELL and the literal 1 are activity request codes, while ADDRESS_ADD is an HTTP
	 * request id. ADDRESS_ADD sharing the value 1 with the location picker causes no clash because
	 * the two travel on separate callbacks.
	 */
	final int PHONE_TELL = 0;
	final int ADDRESS_ADD = 1;

	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_add);
		// The logged-in user supplies the memberId sent with the save request.
		user = MyApplication.getInstance().getLogin();
		tvTitle.setText("新增地址");
	}

	@Override
	public void onSuccessResult(String result, int requestId) {
		super.onSuccessResult(result, requestId);
		switch (requestId) {
		// 保存常用地址
		case ADDRESS_ADD:
			AddRess md = AddRess.parseToT(result, AddRess.class);
			if (MyConstans.objectNotNull(md)) {
				// On "00" the parsed address goes back in the "addRess" extra before MyApplication
				// finishes the activity, so the caller's onActivityResult receives it.
				if (md.getRsp_code().equals("00")) {
					Intent i = new Intent();
					i.putExtra("addRess", md);
					setResult(RESULT_OK, i);
					MyApplication.getInstance().finishActivity();
				} else if (md.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this, md.getRsp_desc());
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	@OnClick({ R.id.tv_1, R.id.bt_save })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_1:
			Intent i1 = new Intent(this, CheckLocationActivity.class);
			// Passes the current locationStart, which is null on the first pick, so the picker can
			// start from the previous choice.
			i1.putExtra("serviceType", 2);
			i1.putExtra("location", locationStart);
			startActivityForResult(i1, 1);
			break;
		case R.id.image_1://取手机号码
			Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(i, PHONE_TELL);
			break;
		case R.id.bt_save:// 保存
			// Checks run in order and the first failure shows a toast and returns. The
			// house-number field is not required.
			if (locationStart == null) {
				ToastUtils.getInstance().showNormalToast(this, "请选择地址");
				return;
			}
			if (StringUtil.isEmpty(etName.getText().toString())) {
				ToastUtils.getInstance().showNormalToast(this, "请填写店铺负责人姓名");
				return;
			}
			if (StringUtil.isEmpty(etTel.getText().toString())) {
				ToastUtils.getInstance().showNormalToast(this, "请填写店铺负责人电话");
				return;
			}
			RequestParams rp = new RequestParams();
			rp.addBodyParameter("l_ser", "11");
			rp.addBodyParameter("memberId", user.getMemberId());
			rp.addBodyParameter("fromCity", locationStart.getCityName());
			rp.addBodyParameter("fromPlace", locationStart.getAddress());
			rp.addBodyParameter("fromName", tvJuTi.getText().toString());
			rp.addBodyParameter("fromDetail", etMenPai.getText().toString());
			rp.addBodyParameter("linkMan", etName.getText().toString());
			rp.addBodyParameter("linkPhone", etTel.getText().toString());
			// Coordinates are sent longitude first, for example lon 116.4 and lat 39.9 become
			// "116.4,39.9".
			rp.addBodyParameter("coordinates", locationStart.getLon() + "," + locationStart.getLat());
			MyApplication.getInstance()
					.getHttpUtilsInstance()
					.send(HttpRequest.HttpMethod.POST, "http://api.member-service.example:18012/dd/appMemberSer", rp,
							new MyRequestCallBack(this, ADDRESS_ADD));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled pick leaves the form unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHONE_TELL:// 从电话本返回结果
				String phoneStr = "";
				ContentResolver contentResolver = getContentResolver();
				Uri contactData = data.getData();
				// The picked contact's row gives the display name and the _ID used to look up
				// phone numbers.
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				cursor.moveToFirst();
				// 得出联系人
				String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				// 获取联系人id来获取手机号
				String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				// Each phone row overwrites phoneStr, so with two numbers the second one is used.
				// With no numbers phoneStr stays empty and the phone field is cleared.
				Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
				while (phone.moveToNext()) {
					phoneStr = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				}
				phone.close();
				System.out.println(phoneStr);
				etName.setText(contactName);
				etTel.setText(phoneStr);
				break;
			case 1:// 地址
				// An existing Locations object is reused and overwritten. Missing lat or lon
				// extras default to 0.
				if (data != null) {
					String startName = data.getStringExtra("name");
					tvJuTi.setText(startName);
					if (locationStart == null) {
						locationStart = new Locations();
					}
					locationStart.setAddress(data.getStringExtra("address"));
					locationStart.setCityName(data.getStringExtra("city"));
					locationStart.setLat(data.getDoubleExtra("lat", 0));
					locationStart.setLon(data.getDoubleExtra("lon", 0));
				}
				break;
			}
		}
	}
}
