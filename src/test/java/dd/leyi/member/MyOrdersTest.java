/*
 * Drives the member app's order screens under Robolectric: the sent and received order lists with
 * their tabbed pages, phone search, an order's detail actions (cancel, tip, order again, track,
 * rate), deliverer profiles and the deliverers on the home map. Tests reach a screen through
 * home(), sent(), detail() or action(), then read it through list(), page(), tab(), rows() and
 * text(). page() and tab() find each tab's fragment by the tag a ViewPager fragment adapter gives.
 * Loads finish off the main thread, so each check waits in waitFor. Several tests point the
 * "dd.server" property at a closed local port to make requests fail, then restore server.url().
 */
package dd.leyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.example.library_listview_pulltofresh.PullToRefreshListView;

import dd.leyi.member.activity.DeliverDetailActivity;
import dd.leyi.member.activity.EvaluateActivity;
import dd.leyi.member.activity.MainActivity;
import dd.leyi.member.activity.MyGetFileActivity;
import dd.leyi.member.activity.MySendFileActivity;
import dd.leyi.member.activity.OrderDetailActivity;
import dd.leyi.member.activity.OrderSearchActivity;
import dd.leyi.member.activity.OrderStep1Activity;
import dd.leyi.member.activity.OrderTrackActivity;
import dd.leyi.member.eneity.RunOrder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My sent and received orders, search, an order's actions, tracking, rating, deliverers. */
public class MyOrdersTest extends AppTestBase {

	@Test
	public void sentOrdersListEachStateByTabAndOpenTheOrderTheDelivererAndTheDialler() throws Exception {
		MySendFileActivity sent = sent();
		// The all-orders page, at index 0, opens with three rows for the logged-in member.
		assertEquals(3, rows(page(sent, 0)));
		tab(sent, 3);
		View row = row(page(sent, 3), 0);
		assertEquals("送货师傅", text(row, R.id.order_item_shifu_type));
		assertEquals("收件电话:13911112222", text(row, R.id.order_item_receive_phone));
		// The deliverer centre of a row passes the deliverer's job number to
		// DeliverDetailActivity. A click on the row itself goes through the list's item listener
		// instead, which passes the order id to OrderDetailActivity.
		row.findViewById(R.id.order_item_devlier_center).performClick();
		assertEquals("D1001", next(sent, DeliverDetailActivity.class).getIntent().getStringExtra("jobNumber"));
		page(sent, 3).performItemClick(row, 0, 0);
		assertEquals("O10008", next(sent, OrderDetailActivity.class).getIntent().getStringExtra("id"));
		// On the accepted tab the deliverer label reads as the pickup deliverer. Its call control
		// starts an ACTION_DIAL intent with a tel: URI, so the dialler only opens and no call is
		// placed.
		tab(sent, 1);
		View accepted = row(page(sent, 1), 0);
		assertEquals("取件师傅", text(accepted, R.id.order_item_shifu_type));
		accepted.findViewById(R.id.order_item_tele_deliver).performClick();
		Intent dial = shadowOf(sent).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13700001002", dial.getDataString());
		// Back finishes the screen without starting any other screen.
		click(sent, R.id.btn_back);
		assertTrue(sent.isFinishing() && shadowOf(sent).getNextStartedActivity() == null);
	}

	@Test
	public void sentOrdersReloadLoadMoreToTheEndAndAnEmptyTabSaysSo() throws Exception {
		// Both posts run before the screen opens, and they leave the accepted tab (index 1) with
		// no orders. That tab then shows its empty-state text in place of rows.
		post("l_ser", "30", "memberId", "M10001", "id", "O10004", "reason", "不想要了");
		post("l_ser", "30", "memberId", "M10001", "id", "O10005", "reason", "不想要了");
		MySendFileActivity sent = sent();
		// tab() returns the inner list, and two getParent() steps reach the page root, which also
		// holds text_error.
		View empty = (View) tab(sent, 1).getParent().getParent();
		assertEquals("暂无已接单订单", text(empty, R.id.text_error));
		// This order changes on the server while the list is already on screen. A pull-down drag
		// (y 20 to 400) reloads page 0, which drops from three rows to two.
		post("l_ser", "30", "memberId", "M10001", "id", "O10001", "reason", "不想要了");
		drag((View) page(sent, 0).getParent(), 20, 400);
		waitFor(() -> rows(page(sent, 0)) == 2);

		// The delivered tab has twelve orders, and its first load shows ten of them, so the last
		// two arrive only through load-more.
		ListView delivered = tab(sent, 3);
		assertEquals(10, rows(delivered));
		ListAdapter shown = delivered.getAdapter();
		// Each upward drag (y 300 to 20) scrolls toward the footer and can start a load-more. The
		// cap of 20 tries lets the test fail in the waitFor below rather than loop without end.
		for (int i = 0; i < 20 && rows(delivered) < 12; i++) {
			drag((View) delivered.getParent(), 300, 20);
			waitFor(() -> true);
		}
		waitFor(() -> rows(delivered) == 12);
		// Load-more appends to the same adapter instead of replacing it, and the list stays
		// scrolled down.
		assertSame(shown, delivered.getAdapter());
		assertTrue(delivered.getFirstVisiblePosition() > 0);
		// With all twelve rows in, the footer reports that no more data exists. One more drag
		// leaves the count unchanged.
		assertEquals("没有更多数据了", footer(delivered));
		drag((View) delivered.getParent(), 300, 20);
		waitFor(() -> true);
		assertEquals(12, rows(delivered));
		// After leaving the tab and coming back, the delivered page again shows only its first ten
		// rows.
		tab(sent, 0);
		assertEquals(10, rows(tab(sent, 3)));
	}

	@Test
	public void aListThatFailsToLoadSaysSoAndTheNextPullDownLoadsIt() throws Exception {
		MainActivity main = home();
		// Port 1 on loopback refuses connections, so both lists fail their first load while this
		// property is set. Only the busy-system toast is waited on.
		System.setProperty("dd.server", "http://127.0.0.1:1");
		click(main, R.id.user_fajian);
		MySendFileActivity sent = next(main, MySendFileActivity.class);
		click(main, R.id.user_shoujian);
		MyGetFileActivity got = next(main, MyGetFileActivity.class);
		waitFor(() -> "系统繁忙，请稍后再试！".equals(toast()));
		// The drag sits inside the condition, so each time waitFor evaluates it, another pull-down
		// is sent. This repeats until a reload against the restored server returns three rows.
		System.setProperty("dd.server", server.url());
		for (FragmentActivity a : new FragmentActivity[] { sent, got }) {
			ListView all = page(a, 0);
			waitFor(() -> {
				drag((View) all.getParent(), 20, 400);
				return rows(all) == 3;
			});
		}
	}

	@Test
	public void searchMyOrdersByTheReceiversOrTheDeliverersPhone() throws Exception {
		MySendFileActivity sent = sent();
		click(sent, R.id.tv_top_right);
		OrderSearchActivity search = next(sent, OrderSearchActivity.class);
		// An empty phone field only shows a prompt toast and sends no search.
		click(search, R.id.order_search_tv);
		assertEquals("请输入检索电话", toast());
		type(search, R.id.etTelPhone, "13911112222");
		click(search, R.id.order_search_tv);
		// The search results use the same pull-to-refresh id as the order lists, so list() finds
		// them from the window's decor view.
		ListView found = list(search.getWindow().getDecorView());
		waitFor(() -> rows(found) == 7);
		// The search type picker is a dialog. Tapping its entry by text switches the search to the
		// deliverer's phone, and this number matches exactly one order.
		clickIn(dialog(search, R.id.order_search_type), "D哥电话");
		assertEquals("D哥电话", text(search, R.id.order_search_type));
		type(search, R.id.etTelPhone, "13700001006");
		click(search, R.id.order_search_tv);
		waitFor(() -> rows(found) == 1);
		found.performItemClick(row(found, 0), 0, 0);
		assertEquals("O10017", next(search, OrderDetailActivity.class).getIntent().getStringExtra("id"));
	}

	@Test
	public void aRecycledOrderRowShowsOnlyItsOwnDelivererAndControls() throws Exception {
		// Rating O10017 beforehand puts its row into the rated state that the recycling check
		// below needs.
		post("l_ser", "35", "runId", "O10017", "memberId", "M10001", "starLevel", "5", "option", "", "content", "好");
		login();
		OrderSearchActivity search = start(OrderSearchActivity.class);
		type(search, R.id.etTelPhone, "13911112222");
		click(search, R.id.order_search_tv);
		ListView found = list(search.getWindow().getDecorView());
		waitFor(() -> rows(found) == 7);
		// All bindings share one recycled view: O10001's row is rebound as O10017, then as O10004.
		// Anything an earlier binding left visible or filled would carry over, so each assertion
		// checks that a binding sets its own deliverer section and controls.
		View rated = bind(found, "O10017", bind(found, "O10001", null));
		assertEquals(View.VISIBLE, rated.findViewById(R.id.order_item_shifu_layout).getVisibility());
		View accepted = bind(found, "O10004", rated);
		assertEquals(View.VISIBLE, accepted.findViewById(R.id.order_item_pingjia_layout).getVisibility());
		assertEquals("李师傅 呼叫师傅", text(accepted, R.id.order_item_receive_deliver_name) + " " + text(accepted, R.id.order_item_tele_deliver));
		RunOrder order = (RunOrder) found.getItemAtPosition(at(found, "O10004"));
		// The rating bar must equal the star level of the adapter item's deliverer exactly
		// (tolerance 0).
		assertEquals(order.getDdDeliver().getPersonStar(), ((RatingBar) accepted.findViewById(R.id.order_item_receive_deliver_ratingBar)).getRating(), 0);
		// Clearing the item's deliverer and rebinding it into a view that last showed O10014,
		// which has a deliverer, must hide the deliverer section.
		order.setDdDeliver(null);
		assertEquals(View.GONE, bind(found, "O10004", bind(found, "O10014", null)).findViewById(R.id.order_item_shifu_layout).getVisibility());
	}

	@Test
	public void searchLoadsMoreBelowTheRowsShownAgainAfterAFailureAndANewSearchStartsAnew() throws Exception {
		login();
		OrderSearchActivity search = start(OrderSearchActivity.class);
		// The prefix "13" matches more than one page of orders, so the first load stops at ten
		// rows.
		type(search, R.id.etTelPhone, "13");
		click(search, R.id.order_search_tv);
		ListView found = list(search.getWindow().getDecorView());
		waitFor(() -> rows(found) == 10);
		System.setProperty("dd.server", "http://127.0.0.1:1");
		// Upward drags against the closed port continue until the busy toast appears. The loop is
		// capped at 20 tries, like the ones below.
		for (int i = 0; i < 20 && !"系统繁忙，请稍后再试！".equals(toast()); i++) {
			drag((View) found.getParent(), 300, 20);
			waitFor(() -> true);
		}
		waitFor(() -> "系统繁忙，请稍后再试！".equals(toast()));
		System.setProperty("dd.server", server.url());
		// Once the server is restored, further load-more drags bring the list to exactly twenty
		// rows, while it stays scrolled.
		for (int i = 0; i < 20 && rows(found) < 20; i++) {
			drag((View) found.getParent(), 300, 20);
			waitFor(() -> true);
		}
		waitFor(() -> rows(found) == 20);
		assertTrue(found.getFirstVisiblePosition() > 0);
		// A new search replaces the rows instead of appending to them: seven orders match this
		// phone.
		type(search, R.id.etTelPhone, "13911112222");
		click(search, R.id.order_search_tv);
		waitFor(() -> rows(found) == 7);
	}

	@Test
	public void ordersSentToMeListByTabAndTheirDelivererCanBeRated() throws Exception {
		MainActivity main = home();
		click(main, R.id.user_shoujian);
		MyGetFileActivity got = next(main, MyGetFileActivity.class);
		waitFor(() -> rows(page(got, 0)) == 3);
		tab(got, 1);
		assertEquals("取件师傅", text(row(page(got, 1), 0), R.id.order_item_shifu_type));
		tab(got, 2);
		assertEquals(2, rows(page(got, 2)));
		// On the received tab at index 2, a row's deliverer control opens the rating screen.
		// Saving there with the defaults succeeds.
		row(page(got, 2), 0).findViewById(R.id.order_item_tele_deliver).performClick();
		EvaluateActivity rate = next(got, EvaluateActivity.class);
		click(rate, R.id.evaluate_bt_save);
		waitFor(() -> "评价成功".equals(toast()));
	}

	@Test
	public void cancelAnOrderWithAReasonAddATipAndOrderAgain() throws Exception {
		home();
		OrderDetailActivity order = detail("O10001");
		Dialog cancel = dialog(order, R.id.order_info_cancle_bt);
		ListView reasons = (ListView) cancel.findViewById(R.id.tousu_listview);
		// The cancel dialog offers five reasons. Row 2 is picked through the item listener before
		// the dialog is confirmed.
		assertEquals(5, reasons.getCount());
		reasons.performItemClick(reasons.getAdapter().getView(2, null, reasons), 2, 2);
		cancel.findViewById(R.id.cancle_order_dialog_bt2).performClick();
		waitFor(() -> "订单已取消".equals(toast()));
		// After cancelling, the detail shows its cancelled layout and the dialog is closed. The
		// order read back from the server carries the picked reason's text.
		waitFor(() -> order.findViewById(R.id.order_info_cancle_layout).getVisibility() == View.VISIBLE);
		assertFalse(cancel.isShowing());
		assertTrue(post("l_ser", "28", "id", "O10001").contains("\"cancelReason\":\"D哥迟迟未接单\""));

		OrderDetailActivity tipped = detail("O10002");
		Dialog tip = dialog(tipped, R.id.order_info_add_money_bt);
		((TextView) tip.findViewById(R.id.et_extra_need_content)).setText("5");
		tip.findViewById(R.id.bt_positive).performClick();
		waitFor(() -> "5.00元".equals(text(tipped, R.id.order_info_xiaofei_money)));
		assertEquals("小费已添加", toast());
		assertEquals(View.VISIBLE, tipped.findViewById(R.id.order_detail_xiaofei_layout).getVisibility());

		// Ordering again from a delivered order opens step 1 with the receiver's phone and the end
		// address already filled.
		OrderStep1Activity again = action("O10008", R.id.order_info_xiadan, OrderStep1Activity.class);
		assertEquals("13911112222", text(again, R.id.order_step1_shouhuo_tel));
		assertFalse(text(again, R.id.order_step_end_address_detail).isEmpty());
	}

	@Test
	public void trackAnOrderOnTheMapAndCallTheDelivererOrTheService() throws Exception {
		home();
		OrderTrackActivity track = action("O10004", R.id.order_info_zhuizong, OrderTrackActivity.class);
		// The service phone appearing is taken as the sign that the track data has arrived. The
		// map is then centred on the deliverer's coordinate within 1e-4 degrees.
		waitFor(() -> "400-010-1234".equals(text(track, R.id.kefu_tel)));
		assertEquals("李师傅", text(track, R.id.deliver_user_name));
		MapView map = (MapView) track.findViewById(R.id.mv);
		LatLng at = map.getMap().getMapStatus().target;
		assertEquals(39.9102, at.latitude, 1e-4);
		assertEquals(116.4012, at.longitude, 1e-4);
		// Waiting until no thread named "xutils" remains, and then idling the main looper, lets
		// pending responses land first. Otherwise a late result could move the map between the
		// drag and its check.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("xutils")));
		shadowOf(Looper.getMainLooper()).idle();
		// A downward drag moves the view north of the deliverer. track_reload recentres it.
		drag(map, 50, 250);
		assertTrue(map.getMap().getMapStatus().target.latitude > 39.911);
		click(track, R.id.track_reload);
		waitFor(() -> Math.abs(map.getMap().getMapStatus().target.latitude - 39.9102) < 1e-4);
		click(track, R.id.track_hujiao_shifu);
		assertEquals("tel:13700001001", shadowOf(track).getNextStartedActivity().getDataString());
		click(track, R.id.kefu_tel);
		assertEquals("tel:400-010-1234", shadowOf(track).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateTheDelivererOfADeliveredOrder() throws Exception {
		home();
		EvaluateActivity rate = action("O10014", R.id.order_info_pingjia, EvaluateActivity.class);
		GridView options = (GridView) rate.findViewById(R.id.evluate_gridview);
		waitFor(() -> options.getCount() == 5);
		View box = null;
		// Rows 0 and 2 are checked, then row 1 is bound into row 2's view. The recycled box must
		// come back unchecked, so the checked state follows the item, not the view.
		for (int i : new int[] { 0, 2 }) {
			box = options.getAdapter().getView(i, null, options);
			((CheckBox) box.findViewById(R.id.evaluate_cb)).setChecked(true);
		}
		assertFalse(((CheckBox) options.getAdapter().getView(1, box, options).findViewById(R.id.evaluate_cb)).isChecked());
		RatingBar stars = (RatingBar) rate.findViewById(R.id.order_evaluation_ratingBar1);
		// The star bar starts at 3 and is changed to 4 before saving.
		assertEquals(3, stars.getRating(), 0);
		stars.setRating(4);
		type(rate, R.id.evaluate_content, "很准时");
		click(rate, R.id.evaluate_bt_save);
		waitFor(rate::isFinishing);
		assertEquals("评价成功", toast());
		String rated = post("l_ser", "28", "id", "O10014");
		// The checked rows 0 and 2 are stored as the option string "1,3", and the star level as
		// 4.0.
		assertTrue(rated.contains("\"ddStarLevel\"") && rated.contains("\"option\":\"1,3\"") && rated.contains("\"starLevel\":4.0"));
		// Once an order is rated, its detail hides the rate control.
		assertEquals(View.GONE, detail("O10014").findViewById(R.id.order_info_pingjia).getVisibility());
	}

	@Test
	public void aDelivererShowsTheProfileAndTheReviewsWithPhonesMasked() throws Exception {
		home();
		DeliverDetailActivity deliverer = action("O10008", R.id.order_info_deliver_name, DeliverDetailActivity.class);
		waitFor(() -> "李师傅".equals(text(deliverer, R.id.deliver_detail_user_name)));
		assertEquals("成功送单1288次", text(deliverer, R.id.deliver_detail_songdan_num));
		assertEquals("河北保定", text(deliverer, R.id.deliver_detail_jiguan));
		assertEquals("0.4公里", text(deliverer, R.id.deliver_detail_juli));
		ListView reviews = list(deliverer.getWindow().getDecorView());
		waitFor(() -> rows(reviews) == 7);
		// Reviewer phones keep their first three and last four digits and mask the middle four
		// with asterisks.
		assertEquals("138****8000", text(row(reviews, 0), R.id.deliver_item_photo));
	}

	@Test
	public void aDelivererOpensAlsoBeforeTheFirstLocationFix() throws Exception {
		// login() without home() leaves no stored location. The profile still loads its seven
		// reviews after the location toast.
		login();
		DeliverDetailActivity deliverer = action("O10008", R.id.order_info_deliver_name, DeliverDetailActivity.class);
		waitFor(() -> "无法获取您的位置".equals(toast()));
		waitFor(() -> rows(list(deliverer.getWindow().getDecorView())) == 7);
	}

	@Test
	public void theDeliverersNearMeShowOnTheHomeMapAndOneOpens() throws Exception {
		MainActivity main = home();
		MapView map = (MapView) main.findViewById(R.id.bmapView);
		// The deliverer's coordinate is turned into a screen point on the home map.
		Point p = map.getMap().getProjection().toScreenLocation(new LatLng(39.9102, 116.4012));
		// The tap repeats on each poll because the marker exists only after the deliverers load.
		// Polling stops once a dialog holding the banner pager is showing.
		waitFor(() -> {
			tap(map, p.x, p.y);
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tab_home_banner_layout) != null;
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup pager = (ViewGroup) dialog.findViewById(R.id.tab_home_banner_layout);
		waitFor(() -> pager.getChildCount() > 0);
		View page = pager.getChildAt(0);
		assertEquals("李师傅", text(page, R.id.dd_deliver_item_name));
		// Tapping a deliverer's page closes the dialog and opens that deliverer's profile by job
		// number.
		page.findViewById(R.id.item_dd_deliver_layout).performClick();
		waitFor(() -> !dialog.isShowing());
		assertEquals("D1001", next(main, DeliverDetailActivity.class).getIntent().getStringExtra("jobNumber"));
	}

	@Test
	public void eachOrderStateShowsOnlyItsControls() throws Exception {
		home();
		// Letter i of "CTZPXD" stands for ids[i], and letters are appended in ids order, so each
		// expected string lists them in that order. For example, "CZD" for O10004 means ids 0, 2
		// and 5 are visible and the tip, rate and order-again controls are hidden.
		String[][] cases = { { "O10001", "CT" }, { "O10004", "CZD" }, { "O10006", "ZD" }, { "O10008", "XD" }, { "O10014", "PXD" },
				{ "O10020", "X" } };
		int[] ids = { R.id.order_info_cancle_bt, R.id.order_info_add_money_bt, R.id.order_info_zhuizong, R.id.order_info_pingjia,
				R.id.order_info_xiadan, R.id.order_detail_shifu_layout };
		for (String[] c : cases) {
			OrderDetailActivity order = detail(c[0]);
			StringBuilder shown = new StringBuilder();
			for (int i = 0; i < ids.length; i++) {
				if (order.findViewById(ids[i]).getVisibility() == View.VISIBLE) {
					shown.append("CTZPXD".charAt(i));
				}
			}
			assertEquals(c[0], c[1], shown.toString());
		}
	}

	@Test
	public void cancelAndTipRefusalsShowTheServersReason() throws Exception {
		home();
		OrderDetailActivity order = detail("O10003");
		Dialog cancel = dialog(order, R.id.order_info_cancle_bt);
		// Confirming with no reason selected only shows a prompt toast.
		cancel.findViewById(R.id.cancle_order_dialog_bt2).performClick();
		assertEquals("请选择取消原因", toast());
		((TextView) cancel.findViewById(R.id.cancle_order_dialog_content)).setText("重复下单");
		// The order is cancelled on the server after the dialog opens. The server's refusal text
		// becomes the toast, and the dialog stays open.
		post("l_ser", "30", "memberId", "M10001", "id", "O10003", "reason", "不想要了");
		cancel.findViewById(R.id.cancle_order_dialog_bt2).performClick();
		waitFor(() -> "当前订单状态不能取消".equals(toast()));
		assertTrue(cancel.isShowing());

		OrderDetailActivity tipped = detail("O10002");
		Dialog tip = dialog(tipped, R.id.order_info_add_money_bt);
		((TextView) tip.findViewById(R.id.et_extra_need_content)).setText("0");
		tip.findViewById(R.id.bt_positive).performClick();
		waitFor(() -> "请输入小费金额".equals(toast()));
		assertTrue(tip.isShowing());
		assertEquals(View.GONE, tipped.findViewById(R.id.order_detail_xiaofei_layout).getVisibility());
	}

	/**
	 * Waits until MyApplication holds a stored "location" object.
	 * aDelivererOpensAlsoBeforeTheFirstLocationFix covers opening a screen without it.
	 */
	private MainActivity home() throws Exception {
		login();
		MainActivity main = start(MainActivity.class);
		waitFor(() -> MyApplication.getInstance().readObject("location") != null);
		return main;
	}

	/**
	 * Opens the sent list from home and returns once page 0 shows at least one row.
	 */
	private MySendFileActivity sent() throws Exception {
		MainActivity main = home();
		click(main, R.id.user_fajian);
		MySendFileActivity sent = next(main, MySendFileActivity.class);
		waitFor(() -> rows(page(sent, 0)) > 0);
		return sent;
	}

	/**
	 * Builds the detail screen directly from an intent carrying only the id. It returns once the
	 * order id text is filled, which shows the order has loaded.
	 */
	private static OrderDetailActivity detail(String id) throws Exception {
		OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
		waitFor(() -> !text(a, R.id.order_info_order_id).isEmpty());
		return a;
	}

	/** Taps the control of the order's detail and brings up the screen it starts. */
	private static <T extends Activity> T action(String id, int control, Class<T> screen) throws Exception {
		OrderDetailActivity order = detail(id);
		click(order, control);
		return next(order, screen);
	}

	/**
	 * Returns the most recently shown dialog, which is a dialog from an earlier step if this click
	 * shows none.
	 */
	private static Dialog dialog(Activity a, int control) {
		click(a, control);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The tag follows the ViewPager fragment adapter's format: the pager id followed by the page
	 * position.
	 */
	private static String tag(int page) {
		return "android:switcher:" + R.id.car_viewPager + ":" + page;
	}

	/** The list of a tab's page, once the page is made. */
	private static ListView page(FragmentActivity a, int page) throws Exception {
		// A fragment is registered before its view is created, so both must be present before
		// list() can search the view.
		waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag(page)) != null
				&& a.getSupportFragmentManager().findFragmentByTag(tag(page)).getView() != null);
		return list(a.getSupportFragmentManager().findFragmentByTag(tag(page)).getView());
	}

	/** Binds the order's row, into the row view given when that is not null. */
	private static View bind(ListView lv, String id, View recycled) {
		return lv.getAdapter().getView(at(lv, id), recycled, lv);
	}

	/**
	 * Scans positions upward from 0 and returns the first one whose order id matches. The id must
	 * be in the list.
	 */
	private static int at(ListView lv, String id) {
		int i = 0;
		while (!((RunOrder) lv.getItemAtPosition(i)).getId().equals(id)) {
			i++;
		}
		return i;
	}

	private static ListView list(View root) {
		// Unwraps the pull-to-refresh container to the ListView inside it.
		return ((PullToRefreshListView) root.findViewById(R.id.order_list_pulltorefreshlistview)).getRefreshableView();
	}

	/** Taps the tab and waits for its page to show its rows or its error text. */
	private static ListView tab(FragmentActivity a, int tab) throws Exception {
		((ViewGroup) a.findViewById(R.id.car_indicator)).getChildAt(tab).performClick();
		View root = (View) page(a, tab).getParent().getParent();
		// Returns once the page has rows or shows its error text, so an empty tab does not leave
		// the wait hanging.
		waitFor(() -> rows(list(root)) > 0 || root.findViewById(R.id.text_error).getVisibility() == View.VISIBLE);
		return list(root);
	}

	private static int rows(ListView lv) {
		// The load-more footer counts in getCount(), so it is subtracted. For example, ten orders
		// plus one footer give 11 - 1 = 10.
		return lv.getCount() - lv.getFooterViewsCount();
	}

	private static View row(ListView lv, int i) {
		// Builds a new row view from the adapter, not the one on screen. Clicks on it still run
		// the row's own listeners.
		return lv.getAdapter().getView(i, null, lv);
	}

	private static String footer(ListView lv) {
		// The footer is the last adapter position, past the order rows.
		return text(lv.getAdapter().getView(lv.getCount() - 1, null, lv), R.id.pull_to_load_footer_hint_textview);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void clickIn(Dialog d, String text) {
		clickText(d.getWindow().getDecorView(), text);
	}

	private static void clickText(View v, String text) {
		// Searches depth-first and clicks every TextView whose text matches exactly, not only the
		// first one. It idles the main looper after each visited view.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			v.performClick();
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				clickText(((ViewGroup) v).getChildAt(i), text);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger drawn over the view from one height to another. */
	private static void drag(View v, float fromY, float toY) {
		// One press at the view's horizontal middle, then ten moves 30 ms apart, and release at
		// +330 ms. For example, y 20 to 400 moves 38 px per step. The main looper is idled so that
		// any load started by the drag can begin.
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(View v, float x, float y) {
		// A down and an up 50 ms apart at the same point. The looper is not idled, so callers poll
		// for the result.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
