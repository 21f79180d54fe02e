/*
 * Edits an existing saved address passed in as the "addRess" intent extra. onCreate copies it into
 * the form fields and into locationStart. Tapping tv_1 opens CheckLocationActivity for a result,
 * and onActivityResult overwrites locationStart and the place name with the picked spot. Save
 * checks the contact name and phone, then posts the address id with the form and location values;
 * a "00" reply returns the server's AddRess to the caller through setResult and closes the screen.
 * A contact-picker result path fills the name and phone from the device contacts.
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

public class EditRessAddActivity extends BaseActivity {

	@ViewInject(R.id.tv_3)
	EditText etName;
	@ViewInject(R.id.tv_4)
	EditText etTel;
	@ViewInject(R.id.tv_2)
	EditText etMenPai;
	@ViewInject(R.id.tv_1)
	TextView tvJuTi;
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;

	User user;
	/**
	 * Request codes that tell the contact picker and the map picker apart in onActivityResult.
	 */
	final int PHONE_TELL = 0;
	final int ADDRESS_ADD = 1;
	
	/**
	 * Location that is saved. onCreate fills it from the passed address, and it is replaced
	 * whenever the map picker returns.
	 */
	Locations locationStart = new Locations();

	// 上个Activity传给我的地址
	AddRess addRess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_edit);

		user = MyApplication.getInstance().getLogin();
		tvTitle.setText("修改地址");
		// The extra must be present, since its getters are called directly on the next lines.
		addRess = (AddRess) getIntent().getSerializableExtra("addRess");
		locationStart.setCityName(addRess.getFromCity());
		locationStart.setAddress(addRess.getFromPlace());
		if(StringUtil.isNotEmpty(addRess.getLocation())){
			// The stored location is "lon,lat", so "116.4,39.9" sets lon 116.4 and lat 39.9; an
			// empty value leaves the coordinates unset.
			String[] lonlat = addRess.getLocation().split(",");
			locationStart.setLon(Double.parseDouble(lonlat[0]));
			locationStart.setLat(Double.parseDouble(lonlat[1]));
		}
		
		etMenPai.setText(addRess.getFromDetail());
		tvJuTi.setText(addRess.getFromName());
		etName.setText(addRess.getLinkMan());
		etTel.setText(addRess.getLinkPhone());

	}

	@Override
	public void onSuccessResult(String str, int flag) {
		super.onSuccessResult(str, flag);
		switch (flag) {
		case 1:
			AddRess addRess = AddRess.parseToT(str, AddRess.class);
			if (MyConstans.objectNotNull(addRess)) {
				// On success the parsed reply goes back under the same "addRess" key this screen
				// was opened with, so the caller can replace its copy.
				if (addRess.getRsp_code().equals("00")) {
					Intent intent = new Intent();
					intent.putExtra("addRess", addRess);
					setResult(RESULT_OK, intent);
					MyApplication.getInstance().finishActivity();
				} else if (addRess.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this,
							"系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this,
							addRess.getRsp_desc());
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
		case R.id.tv_1: {
			// 将当前位置 传给 地图选取地址界面
			Intent intent = new Intent(EditRessAddActivity.this,
					CheckLocationActivity.class);
			intent.putExtra("serviceType", 2);
			// The current location is passed on so the map picker starts from it.
			intent.putExtra("location", locationStart);
			startActivityForResult(intent, ADDRESS_ADD);
			break;
		}
		case R.id.image_1: {
			Intent intent = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, PHONE_TELL);
			break;
		}
		case R.id.bt_save:
			// Checks run in order: location, then name, then phone. The first failure shows a
			// toast and skips the request.
			if (locationStart == null) {
				ToastUtils.getInstance().showNormalToast(this, "请选择地址");
				break;
			} else if (StringUtil.isEmpty(etName.getText().toString())) {
				ToastUtils.getInstance().showNormalToast(this, "请填写店铺负责人姓名");
				break;
			} else if (StringUtil.isEmpty(etTel.getText().toString())) {
				ToastUtils.getInstance().showNormalToast(this, "请填写店铺负责人电话");
				break;
			}
			RequestParams rp = new RequestParams();
			rp.addBodyParameter("l_ser", "12");
			// The update is keyed by the address id; the phone field comes from the logged-in
			// user, not from the form.
			rp.addBodyParameter("id", addRess.getId());
			rp.addBodyParameter("mobilePhone", user.getMobilePhone());
			
			rp.addBodyParameter("fromCity", locationStart.getCityName());
			rp.addBodyParameter("fromPlace", locationStart.getAddress());
			// The place name is read from tvJuTi, so it is either the original name or the one
			// returned by the map picker.
			rp.addBodyParameter("fromName", tvJuTi.getText().toString());
			rp.addBodyParameter("fromDetail", etMenPai.getText().toString());
			
			rp.addBodyParameter("linkMan", etName.getText().toString());
			rp.addBodyParameter("linkPhone", etTel.getText().toString());
			
			// Longitude first, the same order onCreate splits it in.
			rp.addBodyParameter("coordinates",
					locationStart.getLon() + "," + locationStart.getLat());
			MyApplication.getInstance().getHttpUtilsInstance()
					.send(HttpRequest.HttpMethod.POST,
							"http://member-api.example:18012/dd/appMemberSer",
							rp, new MyRequestCallBack(EditRessAddActivity.this, 1));
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed child results are ignored entirely.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHONE_TELL:
				String phoneStr = "";
				ContentResolver contentResolver = getContentResolver();
				// 查询 ContactsContract.CommonDataKinds.Phone.CONTENT_URI就是查询手机通讯录
				// URI 由 CONTENT_URI 常量和被获取联系人ID构成的ContentUris类获得
				Uri contactData = data.getData();
				// 查询就是输入URI等参数,返回一个Cursor 实例
				Cursor cursor = managedQuery(contactData, null, null, null,
						null);
				// The picked contact's first row gives its display name and the id used for the
				// phone lookup.
				cursor.moveToFirst();
				String contactName = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				String contactId = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts._ID));
				// 获得DATA表中的电话号码，条件为联系人ID,因为手机号码可能会有多个
				Cursor phone = contentResolver.query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ " = ?", new String[] { contactId }, null);
				// Each matching number overwrites the previous one, so a contact with several
				// numbers fills in the last one; a contact with none leaves an empty string.
				while (phone.moveToNext()) {
					phoneStr = phone
							.getString(phone
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				}
				phone.close();
				System.out.println(phoneStr);
				etName.setText(contactName);
				etTel.setText(phoneStr);
				break;
			case ADDRESS_ADD:
				// The map picker returns name, address, city, lat and lon extras; a missing lat or
				// lon becomes 0.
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
			default:
				break;
			}
		}
	}

}
