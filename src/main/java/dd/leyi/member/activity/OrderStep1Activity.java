/*
 * Collects the first step of an errand order, either "send for me" (serviceType 0) or "buy for me"
 * (any other value), and passes the finished RunOrder to OrderSureActivity. onCreate fills the
 * form from the launching intent, and fills it again from an existing order when one is passed in.
 * onClick opens pickers for places, saved addresses, contacts and booking time. Their answers come
 * back through onActivityResult and onTimeSet, which write into the shared start and end Locations
 * and the booking fields. The submit case reads all of that state, so the pickers must have run
 * before it.
 */
package dd.leyi.member.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.my_library_baidumap.Locations;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wfs.widget.ClearEditText;

import dd.leyi.member.R;
import dd.leyi.member.eneity.AddRess;
import dd.leyi.member.eneity.RunOrder;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.WheelTimePickerDialog;

public class OrderStep1Activity extends BaseActivity implements WheelTimePickerDialog.OnTimeSetListener{
	
	@ViewInject(R.id.tv_top_tittle) TextView tvTitleName;
	/**
	 * Overweight box; its listener keeps isoverweight at 1 when checked and 0 when not.
	 */
	@ViewInject(R.id.order_step_if_chaozhong) CheckBox cb1;
	/**
	 * Keep-warm box; its listener mirrors it into iscouveuse the same way.
	 */
	@ViewInject(R.id.order_step_if_baowen) CheckBox cb2;
	@ViewInject(R.id.order_step_yuyue) Button btYuYue;
	@ViewInject(R.id.order_step_start_address) TextView tvGouMaiAddType;
	@ViewInject(R.id.order_step_start_address_detail) TextView tvGouMaiAdd;
	@ViewInject(R.id.order_step1_goumai_menpai) ClearEditText tvGouMaiMenPai;
	@ViewInject(R.id.order_step_end_address_detail) TextView tvShouHuoAdd;
	@ViewInject(R.id.order_step1_shouhuo_menpai) ClearEditText tvShouHuoMenPai;
	@ViewInject(R.id.order_step1_shouhuo_tel) ClearEditText shouhuoTel;
	@ViewInject(R.id.order_step1_time_layout) LinearLayout timeLayout;
	@ViewInject(R.id.order_step1_time) TextView tvTime;
	@ViewInject(R.id.order_step1_yuyuetime_name) TextView tvYuYueTypeName;
	@ViewInject(R.id.order_step1_remarks) EditText etRemarks;
	@ViewInject(R.id.order_step1_dianfu_layout) LinearLayout dianfuLayout;
	@ViewInject(R.id.order_step1_dianfu) ClearEditText dianfuMoney;
	
	/**
	 * These request codes and START_CODE and END_CODE run from 1 to 5, all distinct, so
	 * onActivityResult can tell each picker's answer apart by the code alone.
	 */
	final int GOUMAICHANG = 1;
	final int SHOUHUOCHANG = 2;
	final int PHONE_TELL = 3;
	
	int serviceType = 0;// 0 帮我送  其他 帮我买
	
	/**
	 * A place counts as chosen only when it is not null and its coordinates are nonzero; a
	 * latitude of 0 means nothing was picked.
	 */
	Locations locationStart;
	Locations locationEnd;
	/**
	 * Holds the start place only while the two places are being swapped.
	 */
	Locations temporaryLocation;
	/**
	 * Holds the start door detail while it is swapped with the end door detail.
	 */
	String temporaryMenPai;
	RunOrder newOrder;
	
	/**
	 * 
	  isoverweight 是否超重  0 否   1 是
	  iscouveuse 是否保温  0 否  1 是
	  runType 派送类型  1 预约  0 非预约
	  scheduledDate 预约日期   0今天 1其他
	 */
	int isoverweight = 0;
	int iscouveuse = 0;
	int runType = 0;
	/**
	 * Booked time as "HH:MM:00", set by onTimeSet and sent as is with the order.
	 */
	String scheduledTime;
	int scheduledDate = 0;
	
	private final int START_CODE = 4;
	private final int END_CODE = 5;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.order_step1_activity);
		
		// Without the extra the screen defaults to 0, the send service.
		serviceType = getIntent().getIntExtra("serviceType",0);
		locationStart = (Locations) getIntent().getSerializableExtra("locationStart");
		locationEnd = (Locations) getIntent().getSerializableExtra("locationEnd");
		
		// A passed-in order overrides serviceType and refills both places, the door details, the
		// phone, the two check boxes, the prepaid amount and the remarks.
		newOrder = (RunOrder) getIntent().getSerializableExtra("order");
		if(newOrder != null){
			if(locationStart == null){
				locationStart = new Locations();
			}
			if(locationEnd == null){
				locationEnd = new Locations();
			}
			serviceType = newOrder.getServiceType();
			
			locationStart.setAddress(newOrder.getFromPlace());
			locationStart.setCityName(newOrder.getAttachRegion());
			locationStart.setName(newOrder.getFromName());
			
			// The coordinate string must be "lon,lat", the same order the submit case writes, so a
			// resubmitted order keeps its points. For example "116.4,39.9" gives lon 116.4 and lat
			// 39.9.
			String[] lonlatStart = newOrder.getFromCoordinate().split(",");
			locationStart.setLon(Double.valueOf(lonlatStart[0]));
			locationStart.setLat(Double.valueOf(lonlatStart[1]));
			
			locationEnd.setAddress(newOrder.getDest());
			locationEnd.setCityName(newOrder.getAttachRegion());
			locationEnd.setName(newOrder.getDestName());
			
			String[] lonlatEnd = newOrder.getDestCoordinate().split(",");
			locationEnd.setLon(Double.valueOf(lonlatEnd[0]));
			locationEnd.setLat(Double.valueOf(lonlatEnd[1]));
			
			tvGouMaiMenPai.setText(newOrder.getFromDetail());
			tvShouHuoMenPai.setText(newOrder.getDestDetail());
			shouhuoTel.setText(newOrder.getRecePhone());
			
			iscouveuse = newOrder.getIscouveuse();
			isoverweight = newOrder.getIsoverweight();
			
			if(isoverweight == 1){
				cb1.setChecked(true);
			}else {
				cb1.setChecked(false);
			}
			
			if(iscouveuse == 1){
				cb2.setChecked(true);
			}else {
				cb2.setChecked(false);
			}
			
			// The stored double is shown through String.valueOf, so 12.5 reads "12.5" and 0 reads
			// "0.0".
			dianfuMoney.setText(String.valueOf(newOrder.getPayforsb()));
			etRemarks.setText(newOrder.getRemarks());
			
			// Editing restarts as an order for now: the old booking is not read back, so the user
			// books a time again when one is needed.
			runType = 0;
			scheduledDate = 0;
			
		}
		
		// The service type chooses the title, the labels and whether the prepaid amount row shows;
		// only the buy service shows it.
		if(serviceType == 0){//帮我送
			tvTitleName.setText("帮我送");
			dianfuLayout.setVisibility(View.GONE);
			tvGouMaiAddType.setText("发货地址:");
			tvYuYueTypeName.setText("预约取件时间:");
		}else {//帮我买
			tvTitleName.setText("帮我买");
			dianfuLayout.setVisibility(View.VISIBLE);
			tvGouMaiAddType.setText("购买地址:");
			tvYuYueTypeName.setText("预约购买时间:");
		}
		
		// A place name is shown only when both its latitude and its longitude are nonzero, so a
		// blank place from the intent leaves its label untouched.
		if(MyConstans.objectNotNull(locationStart) && 
				locationStart.getLat() != 0 && locationStart.getLon() != 0){
			tvGouMaiAdd.setText(locationStart.getName());
		}
		if(MyConstans.objectNotNull(locationEnd) && 
				locationEnd.getLat() != 0 && locationEnd.getLon() != 0){
			tvShouHuoAdd.setText(locationEnd.getName());
		}
		
		cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					isoverweight = 1;
				}else {
					isoverweight = 0;
				}
			}
		});
		cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					iscouveuse = 1;
				}else {
					iscouveuse = 0;
				}
			}
		});
	}
	
	@Override
	@OnClick({R.id.order_step_start_address_detail,R.id.order_step_end_address_detail,R.id.order_step_shouhuo_tel,R.id.order_step1_time,R.id.order_step_yuyue})
	public void onClick(View v){
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		// CheckLocationActivity gets serviceType 1 for the start and 0 for the end, along with the
		// current place to start from.
		case R.id.order_step_start_address_detail://购买地点
			intent = new Intent(this, CheckLocationActivity.class);
			intent.putExtra("serviceType", 1);
			intent.putExtra("location", locationStart);
			startActivityForResult(intent, START_CODE);
			break;
		case R.id.order_step_start_chang1://购买地点 从常用地址选择
			intent = new Intent(this,MyAddRessListActivity.class);
			intent.putExtra("type", "order");
			startActivityForResult(intent, GOUMAICHANG);
			break;
		// Swaps the start and the end. The names, the door details and the Locations objects trade
		// places.
		case R.id.order_step1_change:
			if(locationStart == null){
				locationStart = new Locations();
			}
			if(locationEnd == null){
				locationEnd = new Locations();
			}
			// The phone changes before the swap. If it holds the end's contact phone it is
			// cleared, and any other number stays. An empty field takes the start's phone, because
			// the start becomes the new end.
			String tel = shouhuoTel.getText().toString();
			if(StringUtil.isNotEmpty(tel)){
				if(tel.equals(locationEnd.getLinkManPhoto())){
					shouhuoTel.setText("");
				}else {
					shouhuoTel.setText(tel);
				}
			}else {
				if(StringUtil.isNotEmpty(locationStart.getLinkManPhoto())){
					shouhuoTel.setText(locationStart.getLinkManPhoto());
				}else {
					shouhuoTel.setText("");//联系电话
				}
			}
			temporaryLocation = locationStart;
			locationStart = locationEnd;
			locationEnd = temporaryLocation;
			
			tvGouMaiAdd.setText(locationStart.getName());
			tvShouHuoAdd.setText(locationEnd.getName());
			temporaryMenPai = tvGouMaiMenPai.getText().toString();
			tvGouMaiMenPai.setText(tvShouHuoMenPai.getText().toString());
			tvShouHuoMenPai.setText(temporaryMenPai);
			break;
		case R.id.order_step_start_chang2://收货地点 从常用地址选择
			intent = new Intent(this,MyAddRessListActivity.class);
			intent.putExtra("type", "order");
			startActivityForResult(intent, SHOUHUOCHANG);
			break;
		case R.id.order_step_end_address_detail://收获地点
			intent = new Intent(this, CheckLocationActivity.class);
			intent.putExtra("serviceType", 0);
			intent.putExtra("location", locationEnd);
			startActivityForResult(intent, END_CODE);
			break;
		case R.id.order_step1_time://时间选择
			// The picker sits full-width at the bottom of the screen and closes on an outside
			// touch; a chosen time comes back through onTimeSet.
			WheelTimePickerDialog wheelTimePickerDialog = new WheelTimePickerDialog(this);
			Window win = wheelTimePickerDialog.getWindow();
			win.setGravity(Gravity.BOTTOM);
			win.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			win.setWindowManager(mWindowManager, null, null);
			wheelTimePickerDialog.setCanceledOnTouchOutside(true);
			win.setWindowAnimations(R.style.ContactAnimationPreview);
			wheelTimePickerDialog.setOnTimeSetListener(this);
			wheelTimePickerDialog.show();
			break;
		case R.id.order_step_shouhuo_tel://手机通讯录
			Intent intent2=new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent2, PHONE_TELL);
			break;
		case R.id.order_step_yuyue:
			// The button text acts as the booking state. "我要预约" opens the picker, and onTimeSet
			// changes the text to "取消预约" once a time is booked.
			if (btYuYue.getText().equals("我要预约")) {
				WheelTimePickerDialog wheelTimePickerDialog2 = new WheelTimePickerDialog(this);
				Window win2 = wheelTimePickerDialog2.getWindow();
				win2.setGravity(Gravity.BOTTOM);
				win2.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				WindowManager mWindowManager2 = (WindowManager) getSystemService(WINDOW_SERVICE);
				win2.setWindowManager(mWindowManager2, null, null);
				wheelTimePickerDialog2.setCanceledOnTouchOutside(true);
				win2.setWindowAnimations(R.style.ContactAnimationPreview);
				wheelTimePickerDialog2.setOnTimeSetListener(this);
				wheelTimePickerDialog2.show();
				if(serviceType == 0){// 帮我送
					// The title is set after show(), on the dialog already on screen.
					wheelTimePickerDialog2.setTimeTitle("预约取件时间:");
				}else {// 帮我买
					wheelTimePickerDialog2.setTimeTitle("预约购买时间:");
				}
			}else if(btYuYue.getText().equals("取消预约")){
				// Cancelling sets the order back to non-booked and hides the time row.
				runType = 0;
				scheduledTime = "";
				btYuYue.setText("我要预约");
				timeLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.order_step_bt1://进入订单确认
			// The start and the end each need a nonzero latitude.
			if(locationStart == null || locationStart.getLat() == 0){
				ToastUtils.getInstance().showNormalToast(this, "请选择购买地址");
				return ;
			}
			if(locationEnd == null || locationEnd.getLat() == 0){
				ToastUtils.getInstance().showNormalToast(this, "请选择收获地址");
				return ;
			}
			// The phone is only checked for being empty; its format is not checked here.
			if(StringUtil.isEmpty(shouhuoTel.getText().toString())){
				ToastUtils.getInstance().showNormalToast(this, "请填写收货人电话");
				return ;
			}
			RunOrder order = new RunOrder();
			order.setServiceType(serviceType);
			// Coordinates are written as "lon,lat", the order onCreate splits them back in.
			order.setFromCoordinate(locationStart.getLon()+","+locationStart.getLat());
			order.setFromPlace(locationStart.getAddress());
			order.setFromDetail(tvGouMaiMenPai.getText().toString());
			order.setFromName(locationStart.getName());
			order.setDestCoordinate(locationEnd.getLon()+","+locationEnd.getLat());
			order.setDest(locationEnd.getAddress());
			order.setDestDetail(tvShouHuoMenPai.getText().toString());
			order.setDestName(locationEnd.getName());
			order.setRecePhone(shouhuoTel.getText().toString());
			order.setIscouveuse(iscouveuse);
			order.setIsoverweight(isoverweight);
			// An empty field or a lone decimal point gives 0; the field takes only digits and one point.
			order.setPayforsb(!StringUtil.isEmpty(dianfuMoney.getText().toString()) && !dianfuMoney.getText().toString().equals(".")?Double.parseDouble(dianfuMoney.getText().toString()):0);
			order.setRemarks(etRemarks.getText().toString());
			order.setRunType(runType);
			order.setScheduledDate(scheduledDate);
			order.setScheduledTime(scheduledTime);
			// The order's region is the start's city, or the end's city when the start has none.
			order.setAttachRegion(StringUtil.isEmpty(locationStart.getCityName())?locationEnd.getCityName():locationStart.getCityName());
			
			intent = new Intent(this,OrderSureActivity.class);
			intent.putExtra("order", order);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * The hour and minute texts each lose their last character, so an hour text "14x" and a minute
	 * text "30y" give the display "day  14:30" and scheduledTime "14:30:00".
	 */
	@Override
	public void onTimeSet(int year, int month, String day, String hourOfDay,
			String minute) {
		String time = day+"  "+hourOfDay.substring(0, hourOfDay.length() - 1)+":"+
				minute.substring(0, minute.length() - 1);
		// Choosing "现在" only sets runType to 0; the shown time and any earlier booking fields stay
		// as they were.
		if(hourOfDay.equals("现在")){
			runType = 0;
		}else {
			scheduledTime = hourOfDay.substring(0, hourOfDay.length() - 1)+":"+
					minute.substring(0, minute.length() - 1)+":00";
			// scheduledDate is 0 only for the day text "今天"; every other day gives 1.
			if(day.equals("今天")){
				scheduledDate = 0;
			}else {
				scheduledDate = 1;
			}
			
			timeLayout.setVisibility(View.VISIBLE);
			tvTime.setText(time);
			btYuYue.setText("取消预约");
			runType = 1;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers return no result, so every place and the phone keep their old values.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case GOUMAICHANG://购买地点  常用地址选择
				if(MyConstans.objectNotNull(data)){
					// The saved address fills the name, the door detail, the city and the contact
					// phone of the start, creating the start first if needed.
					AddRess addRess = (AddRess) data.getSerializableExtra("addRess");
					tvGouMaiAdd.setText(addRess.getFromName());
					tvGouMaiMenPai.setText(addRess.getFromDetail());
					if(locationStart == null){
						locationStart = new Locations();
					}
					locationStart.setAddress(addRess.getFromPlace());
					locationStart.setCityName(addRess.getFromCity());
					locationStart.setName(addRess.getFromName());
					locationStart.setLinkManPhoto(addRess.getLinkPhone());
					// Coordinates come from the saved address's "lon,lat" string. Without one they are
					// cleared, so the place counts as not chosen and no earlier place's coordinates
					// stay with it.
					if(StringUtil.isNotEmpty(addRess.getLocation()) && addRess.getLocation().contains(",")){
						String[] lonlat = addRess.getLocation().split(",");
						locationStart.setLon(Double.parseDouble(lonlat[0]));
						locationStart.setLat(Double.parseDouble(lonlat[1]));
					}else {
						locationStart.setLon(0);
						locationStart.setLat(0);
					}
				}
				break;
			case PHONE_TELL://收货人电话  通讯录选择
				// Reads the picked contact's _ID, then queries every phone row for that contact.
				// The loop keeps the number from the last row, and a contact with no phone sets
				// the field to the empty string.
				String phoneStr = "";
				ContentResolver contentResolver = getContentResolver();
				Uri contactData = data.getData();
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				cursor.moveToFirst();
				cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,  null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
				while (phone.moveToNext()) {
					phoneStr = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				}
				phone.close();
				System.out.println(phoneStr);
				shouhuoTel.setText(phoneStr);
				break;
				
			case SHOUHUOCHANG://收货地点  常用地址选择
				if(MyConstans.objectNotNull(data)){
					AddRess addRess = (AddRess) data.getSerializableExtra("addRess");

					tvShouHuoAdd.setText(addRess.getFromName());
					tvShouHuoMenPai.setText(addRess.getFromDetail());
					if(locationEnd == null){
						locationEnd = new Locations();
					}
					locationEnd.setAddress(addRess.getFromPlace());
					locationEnd.setCityName(addRess.getFromCity());
					locationEnd.setName(addRess.getFromName());
					locationEnd.setLinkManPhoto(addRess.getLinkPhone());
					// The end's contact phone was just set to the saved phone, so in both branches
					// a number already typed stays. Only an empty field takes the saved address's
					// phone.
					if(StringUtil.isNotEmpty(shouhuoTel.getText().toString())){
						if(shouhuoTel.getText().toString().equals(locationEnd.getLinkManPhoto())){
							shouhuoTel.setText(addRess.getLinkPhone());
						}else {
							shouhuoTel.setText(shouhuoTel.getText().toString());
						}
					}else {
						shouhuoTel.setText(addRess.getLinkPhone());
					}
					// The same rule as for the start: a saved "lon,lat" sets the point, otherwise
					// both values go to 0 and the place counts as not chosen.
					if(StringUtil.isNotEmpty(addRess.getLocation()) && addRess.getLocation().contains(",")){
						String[] lonlat = addRess.getLocation().split(",");
						locationEnd.setLon(Double.parseDouble(lonlat[0]));
						locationEnd.setLat(Double.parseDouble(lonlat[1]));
					}else {
						locationEnd.setLon(0);
						locationEnd.setLat(0);
					}
				}
				break;
				
			case START_CODE:
				// A missing "lat" or "lon" extra becomes 0, which the submit case treats as no
				// place chosen.
				if(data!=null){
					String startName = data.getStringExtra("name");
					tvGouMaiAdd.setText(startName);
					if(locationStart == null){
						locationStart = new Locations();
					}
					locationStart.setName(startName);
					locationStart.setCityName(data.getStringExtra("city"));
					locationStart.setAddress(data.getStringExtra("address"));
					locationStart.setLat(data.getDoubleExtra("lat", 0));
					locationStart.setLon(data.getDoubleExtra("lon", 0));
					// The door detail is cleared because it belonged to the place that was just
					// replaced.
					tvGouMaiMenPai.setText("");
				}
				break;
			case END_CODE:
				if(data!=null){
					String endName = data.getStringExtra("name");
					tvShouHuoAdd.setText(endName);
					if(locationEnd == null){
						locationEnd = new Locations();
					}
					locationEnd.setName(endName);
					locationEnd.setCityName(data.getStringExtra("city"));
					locationEnd.setAddress(data.getStringExtra("address"));
					locationEnd.setLat(data.getDoubleExtra("lat", 0));
					locationEnd.setLon(data.getDoubleExtra("lon", 0));
					// The end's old door detail is cleared for the same reason.
					tvShouHuoMenPai.setText("");
				}
				break;
			default:
				break;
			}
		}
	}
}
