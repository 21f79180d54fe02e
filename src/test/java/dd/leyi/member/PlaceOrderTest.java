/*
 * Places errand orders end to end. MainActivity picks a service type and places,
 * OrderStep1Activity collects addresses, the receiver's phone, options, advance payment and a
 * booking time, and OrderSureActivity shows the fee, tip, voucher and total. Confirming opens
 * OrderDetailActivity. Each screen is built on its own, so a picker's result intent is handed back
 * to its caller with receiveResult; pick(), voucher() and the address book step work this way.
 * Stored orders are checked by reading them back with stored(). One test sets "dd.server" to a
 * closed port so that no fee quote is returned.
 */
package dd.leyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolia.wheel.widget.WheelView;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.example.library_listview_pulltofresh.PullToRefreshBase;
import com.example.my_library_baidumap.Locations;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dd.leyi.member.activity.CheckLocationActivity;
import dd.leyi.member.activity.ErrandMoneyDetailActivity;
import dd.leyi.member.activity.LoginActivity;
import dd.leyi.member.activity.MainActivity;
import dd.leyi.member.activity.MyAddRessListActivity;
import dd.leyi.member.activity.MyVoucherActivity;
import dd.leyi.member.activity.OrderDetailActivity;
import dd.leyi.member.activity.OrderStep1Activity;
import dd.leyi.member.activity.OrderSureActivity;
import dd.leyi.member.eneity.RunOrder;
import dd.leyi.member.util.WheelTimePickerDialog;

import java.time.LocalTime;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Placing an errand order: MainActivity, OrderStep1, the booking wheel, OrderSure, the new order's detail. */
public class PlaceOrderTest extends AppTestBase {

	@Test
	public void aBuyForMeOrderWithEveryOptionIsPlacedFromMainAndShownInItsDetail() throws Exception {
		login();
		MainActivity main = start(MainActivity.class);
		MapView map = main.findViewById(R.id.bmapView);
		// Waits until the home map is centred on the starting latitude 39.9087 before taking
		// places from it.
		waitFor(() -> map.getMap().getMapStatus().target != null && map.getMap().getMapStatus().target.latitude == 39.9087);
		// The second order-type button selects the buy-for-me service, as the step 1 title shows.
		main.findViewById(R.id.main_order_type_rb2).performClick();
		click(main, R.id.tv_current_location);
		pick(main, "西单");
		click(main, R.id.tv_location_address);
		pick(main, "故宫");
		assertEquals("故宫博物院", text(main, R.id.tv_location_address));
		click(main, R.id.main_xiadan_bt);
		OrderStep1Activity step1 = next(main, OrderStep1Activity.class);
		assertEquals("帮我买", text(step1, R.id.tv_top_tittle));
		assertEquals("西单大悦城", text(step1, R.id.order_step_start_address_detail));

		// The address book's row 0 fills the end address and the receiver's phone.
		click(step1, R.id.order_step_start_chang2);
		MyAddRessListActivity book = next(step1, MyAddRessListActivity.class);
		row(book, 0);
		shadowOf(step1).receiveResult(new Intent(step1, MyAddRessListActivity.class), Activity.RESULT_OK, shadowOf(book).getResultIntent());
		assertEquals("雍和宫", text(step1, R.id.order_step_end_address_detail));
		assertEquals("13511114444", text(step1, R.id.order_step1_shouhuo_tel));
		// Swapping exchanges the start and end addresses, moves the door detail with its address
		// and clears the receiver's phone.
		click(step1, R.id.order_step1_change);
		assertEquals("雍和宫", text(step1, R.id.order_step_start_address_detail));
		assertEquals("西单大悦城", text(step1, R.id.order_step_end_address_detail));
		assertEquals("东门", text(step1, R.id.order_step1_goumai_menpai));
		assertEquals("", text(step1, R.id.order_step1_shouhuo_tel));
		type(step1, R.id.order_step1_shouhuo_menpai, "3单元107室");
		type(step1, R.id.order_step1_shouhuo_tel, "13611113333");
		step1.findViewById(R.id.order_step_if_chaozhong).performClick();
		step1.findViewById(R.id.order_step_if_baowen).performClick();
		type(step1, R.id.order_step1_dianfu, "35.5");
		type(step1, R.id.order_step1_remarks, "帮买一杯热咖啡");
		// On the booking wheel, spinning the day, hour and minute by 1, 9 and 2 rows gives
		// tomorrow at 09:30.
		click(step1, R.id.order_step_yuyue);
		WheelTimePickerDialog wheel = (WheelTimePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals("预约购买时间:", ((TextView) wheel.findViewById(R.id.time_title)).getText().toString());
		spin(wheel.findViewById(R.id.day), 1);
		spin(wheel.findViewById(R.id.hourOfDay), 9);
		spin(wheel.findViewById(R.id.minute), 2);
		wheel.findViewById(R.id.bt_positive).performClick();
		assertEquals("明天  09:30", text(step1, R.id.order_step1_time));

		clickText(step1, "下一步");
		OrderSureActivity sure = next(step1, OrderSureActivity.class);
		assertEquals("北京市东城区雍和宫大街12号雍和宫东门", text(sure, R.id.order_sure_start_add));
		// The two options appear in a fixed order, insulated box before overweight, whatever order
		// they were ticked in.
		assertEquals("需要保温箱,超重", text(sure, R.id.order_sure_shuoming));
		assertEquals("明天  09:30:00", text(sure, R.id.order_sure_yuyueshijian));
		assertEquals("35.5", text(sure, R.id.order_sure_dianfu_money));
		waitFor(() -> !text(sure, R.id.order_sure_paotui_money).isEmpty());
		// The quoted fee is 16.0. Adding a tip of 5 gives 21.0, and the 35.5 advance payment is
		// not counted. The voucher in row 1 then takes off 10, leaving 11.0.
		assertEquals("16.0", text(sure, R.id.order_sure_paotui_money));
		type(sure, R.id.order_sure_xiaofei_money, "5");
		assertEquals("合计￥21.0", text(sure, R.id.order_sure_all_money));
		voucher(sure, 1);
		assertEquals("已优惠￥10", text(sure, R.id.order_sure_youhui));
		assertEquals("合计￥11.0", text(sure, R.id.order_sure_all_money));

		click(sure, R.id.order_sure_paotui_money);
		// The fee detail is built from the intent OrderSure started, because it is not run as part
		// of the OrderSure screen.
		ActivityController<ErrandMoneyDetailActivity> price = Robolectric.buildActivity(ErrandMoneyDetailActivity.class, shadowOf(sure).getNextStartedActivity()).setup();
		waitFor(() -> !text(price.get(), R.id.errandmoney_km).isEmpty());
		assertEquals("16 10元(含3公里) 2元 5.5", text(price.get(), R.id.errandmoney_allmoney) + " " + text(price.get(), R.id.errandmoney_qibu) + " "
				+ text(price.get(), R.id.errandmoney_shangfu) + " " + text(price.get(), R.id.errandmoney_km));
		click(price.get(), R.id.btn_back);
		// The fee detail is torn down through pause, stop and destroy before the test returns to
		// OrderSure.
		price.pause().stop().destroy();

		// Confirming finishes both step 1 and OrderSure, and passes the new order's id to the
		// detail screen.
		clickText(sure, "确认下单");
		OrderDetailActivity detail = next(sure, OrderDetailActivity.class);
		assertTrue(step1.isFinishing() && sure.isFinishing());
		assertEquals("北京市西城区西单北大街131号西单大悦城3单元107室", text(detail, R.id.order_info_songda_address));
		assertEquals("16.00元 5.00元 35.50元 合计￥11.00", text(detail, R.id.order_info_paotui_money) + " " + text(detail, R.id.order_info_xiaofei_money) + " "
				+ text(detail, R.id.order_dianfu_money) + " " + text(detail, R.id.order_sure_all_money));
		JsonObject o = stored(detail.getIntent().getStringExtra("id"));
		// The stored fields are read back from the server and joined with spaces into one string
		// for a single assertion.
		assertEquals("0 1 1 1 09:30:00 1 1 C1002 13611113333", String.join(" ", o.get("orderState").getAsString(), o.get("serviceType").getAsString(),
				o.get("runType").getAsString(), o.get("scheduledDate").getAsString(), o.get("scheduledTime").getAsString(), o.get("iscouveuse").getAsString(),
				o.get("isoverweight").getAsString(), o.get("couponId").getAsString(), o.get("recePhone").getAsString()));
		assertEquals(text(detail, R.id.order_info_order_id), o.get("orderId").getAsString());
		// Voucher C1002 is no longer listed among the member's vouchers once the order that used
		// it is placed.
		assertFalse(post("l_ser", "10", "memberId", "M10001", "couponFlag", "1").contains("C1002"));
	}

	@Test
	public void step1StaysWithItsToastWhileStartEndOrReceiverPhoneIsMissing() throws Exception {
		// The activity is built before login(), so the order button opens LoginActivity. pause()
		// and resume() then let the screen see the new login before the second click, which opens
		// step 1 for the default send service.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.main_xiadan_bt);
		next(main.get(), LoginActivity.class);
		login();
		main.pause().resume();
		click(main.get(), R.id.main_xiadan_bt);
		OrderStep1Activity step1 = next(main.get(), OrderStep1Activity.class);
		assertEquals("帮我送", text(step1, R.id.tv_top_tittle));
		// The fields are checked in order: start, end, then receiver phone. Each failed check
		// leaves the screen open with its own toast and starts no other activity.
		clickText(step1, "下一步");
		assertEquals("请选择购买地址", toast());
		click(step1, R.id.order_step1_change);
		click(step1, R.id.order_step_start_address_detail);
		pick(step1, "西单");
		clickText(step1, "下一步");
		assertEquals("请选择收获地址", toast());
		click(step1, R.id.order_step_end_address_detail);
		pick(step1, "故宫");
		clickText(step1, "下一步");
		assertEquals("请填写收货人电话", toast());
		assertNull(shadowOf(step1).getNextStartedActivity());
		assertFalse(step1.isFinishing());
	}

	@Test
	public void reOrderingFromADetailOpensStep1FilledFromTheOrder() throws Exception {
		login();
		// Places a buy order straight through a post and keeps the "runOrder" object from the
		// reply.
		JsonObject placed = JsonParser.parseString(post("l_ser", "5", "memberId", "M10001", "serviceType", "1", "runType", "1", "scheduledDate", "1", "scheduledTime", "09:30:00",
				"payforsbType", "1", "payforsb", "35.5", "fromCoordinate", "116.3733,39.9106", "fromPlace", "北京市西城区西单北大街131号", "fromName", "西单大悦城",
				"fromDetail", "5号门", "attachRegion", "北京市", "destCoordinate", "116.4551,39.9345", "dest", "北京市朝阳区三里屯路19号", "destName", "三里屯太古里",
				"destDetail", "3单元107室", "recePhone", "13611113333", "iscouveuse", "1", "isoverweight", "0", "couponId", "", "remarks", "帮买一杯热咖啡"))
				.getAsJsonObject().getAsJsonObject("runOrder");
		String id = placed.get("id").getAsString();
		// The detail screen gets both the id and the deserialized RunOrder. Cancelling the order
		// first makes the order-again control appear.
		Intent open = new Intent().putExtra("id", id).putExtra("runOrder", new Gson().fromJson(placed, RunOrder.class));
		post("l_ser", "30", "memberId", "M10001", "id", id, "reason", "不需要了");
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
		waitFor(() -> detail.findViewById(R.id.order_info_xiadan).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.order_info_cancle_layout).getVisibility());
		click(detail, R.id.order_info_xiadan);
		OrderStep1Activity step1 = next(detail, OrderStep1Activity.class);
		assertEquals("帮我买 西单大悦城 5号门 三里屯太古里 3单元107室 13611113333 35.5 帮买一杯热咖啡", String.join(" ", text(step1, R.id.tv_top_tittle),
				text(step1, R.id.order_step_start_address_detail), text(step1, R.id.order_step1_goumai_menpai), text(step1, R.id.order_step_end_address_detail),
				text(step1, R.id.order_step1_shouhuo_menpai), text(step1, R.id.order_step1_shouhuo_tel), text(step1, R.id.order_step1_dianfu),
				text(step1, R.id.order_step1_remarks)));
		assertTrue(((CheckBox) step1.findViewById(R.id.order_step_if_baowen)).isChecked());
		assertFalse(((CheckBox) step1.findViewById(R.id.order_step_if_chaozhong)).isChecked());
		// Ordering again copies addresses, door details, phone, advance payment, remarks and the
		// insulated-box option, but not the booking, which shows its default text.
		assertEquals("我要预约", text(step1, R.id.order_step_yuyue));
		// An advance payment of just "." counts as none, so OrderSure hides both the booking row
		// and the advance-payment row.
		type(step1, R.id.order_step1_dianfu, ".");
		clickText(step1, "下一步");
		OrderSureActivity sure = next(step1, OrderSureActivity.class);
		assertEquals(View.GONE, sure.findViewById(R.id.order_sure_yuyueshijian_layout).getVisibility());
		assertEquals(View.GONE, sure.findViewById(R.id.order_sure_dainfu_layout).getVisibility());
		waitFor(() -> !text(sure, R.id.order_sure_paotui_money).isEmpty());
		// The route between these two places is quoted at 20.0.
		assertEquals("20.0", text(sure, R.id.order_sure_paotui_money));
	}

	@Test
	public void theFeeDetailOpensWithoutAQuoteAndALonePointTipCountsAsNone() throws Exception {
		login();
		OrderStep1Activity step1 = step1();
		type(step1, R.id.order_step1_shouhuo_tel, "13911112222");
		// The server is made unreachable before OrderSure opens, so no quote arrives, yet tapping
		// the fee still starts the fee detail screen.
		System.setProperty("dd.server", "http://127.0.0.1:1");
		clickText(step1, "下一步");
		OrderSureActivity sure = next(step1, OrderSureActivity.class);
		click(sure, R.id.order_sure_paotui_money);
		assertEquals(ErrandMoneyDetailActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
		// A tip of just "." counts as zero, so with no fee quote the total is 0.0.
		type(sure, R.id.order_sure_xiaofei_money, ".");
		assertEquals("合计￥0.0", text(sure, R.id.order_sure_all_money));
	}

	@Test
	public void theTotalIsTheFeePlusTheTipLessTheVoucherAndTheServerChargesIt() throws Exception {
		login();
		OrderStep1Activity step1 = step1();
		type(step1, R.id.order_step1_shouhuo_tel, "13911112222");
		clickText(step1, "下一步");
		OrderSureActivity sure = next(step1, OrderSureActivity.class);
		waitFor(() -> !text(sure, R.id.order_sure_paotui_money).isEmpty());
		// The quoted fee alone gives 10.0. The voucher in row 0 takes off 5, a tip of 2.5 brings
		// the total to 7.5, and clearing the tip returns it to 5.0.
		assertEquals("合计￥10.0", text(sure, R.id.order_sure_all_money));
		voucher(sure, 0);
		assertEquals("合计￥5.0", text(sure, R.id.order_sure_all_money));
		type(sure, R.id.order_sure_xiaofei_money, "2.5");
		assertEquals("合计￥7.5", text(sure, R.id.order_sure_all_money));
		type(sure, R.id.order_sure_xiaofei_money, "");
		assertEquals("合计￥5.0", text(sure, R.id.order_sure_all_money));
		type(sure, R.id.order_sure_xiaofei_money, "1");
		// With a tip of 1 the total is 6.0. This is stored as payAmount together with voucher
		// C1001.
		clickText(sure, "确认下单");
		OrderDetailActivity detail = next(sure, OrderDetailActivity.class);
		assertEquals("合计￥6.00", text(detail, R.id.order_sure_all_money));
		JsonObject o = stored(detail.getIntent().getStringExtra("id"));
		assertEquals("6.0 C1001", o.get("payAmount").getAsString() + " " + o.get("couponId").getAsString());
	}

	@Test
	public void aBookingIsForALaterTimeAndNowOrCancellingLeavesNone() throws Exception {
		login();
		OrderStep1Activity step1 = step1();
		type(step1, R.id.order_step1_shouhuo_tel, "13911112222");
		click(step1, R.id.order_step_yuyue);
		WheelTimePickerDialog wheel = (WheelTimePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals("预约取件时间:", ((TextView) wheel.findViewById(R.id.time_title)).getText().toString());
		// Confirming the wheel without moving it leaves no booking, so the button keeps its
		// default text and the time row stays hidden.
		wheel.findViewById(R.id.bt_positive).performClick();
		assertEquals("我要预约", text(step1, R.id.order_step_yuyue));
		assertEquals(View.GONE, step1.findViewById(R.id.order_step1_time_layout).getVisibility());

		LocalTime now = LocalTime.now();
		if (now.isBefore(LocalTime.of(23, 50))) {// 23:50 以后今天已无可约时间
			click(step1, R.id.order_step_yuyue);
			wheel = (WheelTimePickerDialog) ShadowDialog.getLatestDialog();
			// Spinning today's hour wheel by one row books a time later today, at most 20 minutes
			// after now. substring(4) skips the day word and the two spaces before the time.
			spin(wheel.findViewById(R.id.hourOfDay), 1);
			wheel.findViewById(R.id.bt_positive).performClick();
			String booked = text(step1, R.id.order_step1_time);
			LocalTime at = LocalTime.parse(booked.substring(4));
			assertTrue(booked, booked.startsWith("今天  ") && at.isAfter(now) && !at.isAfter(now.plusMinutes(20)));
			clickText(step1, "下一步");
			// OrderSure shows the booked time with seconds appended.
			assertEquals(booked + ":00", text(next(step1, OrderSureActivity.class), R.id.order_sure_yuyueshijian));
			// Tapping the booking button while a booking is set clears it instead of opening the
			// wheel again.
			click(step1, R.id.order_step_yuyue);
			assertEquals("我要预约", text(step1, R.id.order_step_yuyue));
			assertEquals(View.GONE, step1.findViewById(R.id.order_step1_time_layout).getVisibility());
			clickText(step1, "下一步");
			assertEquals(View.GONE, next(step1, OrderSureActivity.class).findViewById(R.id.order_sure_yuyueshijian_layout).getVisibility());
		}
	}

	/** OrderStep1 for 帮我送 from 天安门广场 to 故宫博物院, as MainActivity opens it. */
	private static OrderStep1Activity step1() {
		// serviceType 0 is the send service, and the start and end places travel as Locations
		// extras.
		Intent intent = new Intent(MyApplication.getInstance(), OrderStep1Activity.class).putExtra("serviceType", 0)
				.putExtra("locationStart", place("天安门广场", "北京市东城区东长安街", 39.9087, 116.3975))
				.putExtra("locationEnd", place("故宫博物院", "北京市东城区景山前街4号", 39.9163, 116.3972));
		return Robolectric.buildActivity(OrderStep1Activity.class, intent).setup().get();
	}

	private static Locations place(String name, String address, double lat, double lon) {
		Locations l = new Locations();
		l.setName(name);
		l.setAddress(address);
		l.setCityName("北京市");
		l.setLat(lat);
		l.setLon(lon);
		return l;
	}

	private JsonObject stored(String id) throws Exception {
		// Reads the order back by id and returns the "runOrder" object from the reply.
		return JsonParser.parseString(post("l_ser", "28", "memberId", "M10001", "id", id)).getAsJsonObject().getAsJsonObject("runOrder");
	}

	/** Picks the voucher in this row of MyVoucherActivity for OrderSure. */
	private static void voucher(OrderSureActivity sure, int row) throws Exception {
		// Opens the voucher list, picks the given row and hands the list's result back to
		// OrderSure.
		click(sure, R.id.order_sure_djq);
		MyVoucherActivity vouchers = next(sure, MyVoucherActivity.class);
		row(vouchers, row);
		shadowOf(sure).receiveResult(new Intent(sure, MyVoucherActivity.class), Activity.RESULT_OK, shadowOf(vouchers).getResultIntent());
	}

	/** Taps this row of the screen's pull-to-refresh list once it has loaded. */
	private static void row(Activity a, int row) throws Exception {
		ListView rows = (ListView) ((PullToRefreshBase<?>) a.findViewById(R.id.order_list_pulltorefreshlistview)).getRefreshableView();
		// The list may still be loading, so this waits until the row exists. Clicking with a null
		// view relies on the item listener using only the position.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > row);
		rows.performItemClick(null, row, row);
	}

	/** Picks the first place the search finds in CheckLocationActivity and hands it back to the screen that asked. */
	private static void pick(Activity from, String keyword) throws Exception {
		// Waits for the first nearby places, types the keyword and waits until the first result's
		// name contains it. It then picks that result and hands the result intent back to the
		// screen that asked.
		CheckLocationActivity map = next(from, CheckLocationActivity.class);
		ListView list = map.findViewById(R.id.lv);
		waitFor(() -> list.getCount() > 0);
		type(map, R.id.et_seach, keyword);
		waitFor(() -> ((PoiInfo) list.getItemAtPosition(0)).name.contains(keyword));
		list.performItemClick(null, 0, 0);
		shadowOf(from).receiveResult(new Intent(from, CheckLocationActivity.class), Activity.RESULT_OK, shadowOf(map).getResultIntent());
	}

	/** Drags the wheel up by {@code items} rows, slowly, and lets it settle. */
	private static void spin(WheelView wheel, int items) {
		View row = View.inflate(wheel.getContext(), R.layout.text_layout, null);
		row.measure(0, 0);
		// The row height comes from measuring the wheel's row layout. For example, 3 rows of 40 px
		// give 120 px, sent as 30 moves of 4 px each, 16 ms apart.
		int distance = items * row.getMeasuredHeight();
		// The finger starts one pixel above the wheel's bottom edge and moves up.
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() - 1;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int d = 0; d < distance; d = Math.min(distance, d + 4)) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, x, y - Math.min(distance, d + 4), 0));
		}
		// The finger lifts 500 ms after the last move at the same point, so the release adds no
		// fling. Idling the looper for one second then lets the wheel settle on a row.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y - distance, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}
}
