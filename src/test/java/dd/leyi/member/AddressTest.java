/*
 * Address book tests for the seed member M10001, who starts with three addresses on the server
 * replacement. They cover paging and pull-to-refresh, adding through the map picker and the phone
 * book, editing, swipe delete, and the picker's nearby and keyword results. Rows are read as the
 * joined text of their visible TextViews. Gestures are synthetic touch sequences followed by
 * looper time, so most checks wait for the list to change.
 */
package dd.leyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import dd.leyi.member.activity.AddRessAddActivity;
import dd.leyi.member.activity.CheckLocationActivity;
import dd.leyi.member.activity.EditRessAddActivity;
import dd.leyi.member.activity.MainActivity;
import dd.leyi.member.activity.MyAddRessListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The address book: list, add, edit, delete; the map place picker. */
public class AddressTest extends AppTestBase {

	@Test
	public void theBookLoadsPageByPageAndPullDownReloads() throws Exception {
		// Nine addresses added on the server plus the three seeds make twelve, more than the first
		// page of ten, which shows the newest first.
		for (int i = 1; i <= 9; i++) {
			add("地址" + i);
		}
		MyAddRessListActivity book = openBook();
		ListView list = list(book);
		assertEquals(10, rows(list));
		assertTrue(row(list, 0).contains("联系人:地址9"));
		// Dragging up from near the bottom loads the second page, bringing the rows to twelve with
		// a seed address last.
		drag(list, 160, 350, 160, 20);
		waitFor(() -> rows(list) == 12);
		assertTrue(row(list, 11).contains("王府井百货大楼"));

		add("新地址");
		// The first drag scrolls the list back to its top. The second, on the pull-to-refresh
		// container, pulls down to reload, which shows only the first page again.
		drag(list, 160, 20, 160, 350);
		drag(book.findViewById(R.id.order_list_pulltorefreshlistview), 160, 20, 160, 400);
		waitFor(() -> row(list, 0).contains("新地址"));
		assertEquals(10, rows(list));
	}

	@Test
	public void anEmptyBookSaysSoUntilTheFirstAddressIsAdded() throws Exception {
		for (String id : new String[] { "A1001", "A1002", "A1003" }) {
			// Request 23 with each seed id empties the member's book on the server before the
			// screen opens.
			post("l_ser", "23", "id", id);
		}
		login();
		MyAddRessListActivity book = next(menu(R.id.user_my_address), MyAddRessListActivity.class);
		waitFor(() -> book.findViewById(R.id.text_error).getVisibility() == View.VISIBLE);
		assertEquals("暂无常用地址", text(book, R.id.text_error));

		addLiSi(book);
		assertEquals(View.GONE, book.findViewById(R.id.text_error).getVisibility());
	}

	@Test
	public void anAddressAddedAfterTheBookFailedToLoadShows() throws Exception {
		login();
		Activity main = menu(R.id.user_my_address);
		// The book's screen starts only after the server is made unreachable, so its first load
		// fails with the busy toast; the server is restored before adding.
		System.setProperty("dd.server", "http://127.0.0.1:1");
		MyAddRessListActivity book = next(main, MyAddRessListActivity.class);
		waitFor(() -> "系统繁忙，请稍后再试！\n".equals(toast()));
		System.setProperty("dd.server", server.url());
		addLiSi(book);
	}

	/** Adds 李四's address at 雍和 through the add screen and checks the book shows it alone. */
	private static void addLiSi(MyAddRessListActivity book) throws Exception {
		click(book, R.id.address_add);
		AddRessAddActivity add = next(book, AddRessAddActivity.class);
		pickPlace(add, "雍和");
		type(add, R.id.tv_3, "李四");
		type(add, R.id.tv_4, "13712345678");
		click(add, R.id.bt_save);
		waitFor(add::isFinishing);
		// The add screen's result is delivered to the book by hand; the book must then show its
		// list with exactly this one row.
		shadowOf(book).receiveResult(new Intent(book, AddRessAddActivity.class), Activity.RESULT_OK, shadowOf(add).getResultIntent());
		assertEquals(View.VISIBLE, book.findViewById(R.id.order_list_pulltorefreshlistview).getVisibility());
		assertEquals(1, rows(list(book)));
		assertTrue(row(list(book), 0).contains("联系人:李四13712345678"));
	}

	@Test
	public void addAPlaceFoundOnTheMapWithAContactFromThePhoneBook() throws Exception {
		MyAddRessListActivity book = openBook();
		click(book, R.id.address_add);
		AddRessAddActivity add = next(book, AddRessAddActivity.class);
		pickPlace(add, "国家");
		assertEquals("国家大剧院", text(add, R.id.tv_1));
		type(add, R.id.tv_2, "2号门");
		// Registering PhoneBook under the contacts authority answers the contact query that
		// follows the pick result with id 7.
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		click(add, R.id.image_1);
		assertEquals(Intent.ACTION_PICK, shadowOf(add).getNextStartedActivity().getAction());
		shadowOf(add).receiveResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
		assertEquals("李四", text(add, R.id.tv_3));
		assertEquals("13712345678", text(add, R.id.tv_4));
		click(add, R.id.bt_save);
		waitFor(add::isFinishing);
		shadowOf(book).receiveResult(new Intent(book, AddRessAddActivity.class), Activity.RESULT_OK, shadowOf(add).getResultIntent());
		ListView list = list(book);
		assertEquals(4, rows(list));
		assertEquals("联系人:李四13712345678收货地址:北京市西城区西长安街2号  国家大剧院  2号门删除", row(list, 0));
		// Request 13 lists the member's addresses on the server, where the picked place's
		// coordinates must have been stored.
		assertTrue(post("l_ser", "13", "memberId", "M10001").contains("\"location\":\"116.3891,39.9038\""));
	}

	@Test
	public void savingAsksForThePlaceNameAndPhoneAndAnUnknownKeywordFindsNothing() throws Exception {
		login();
		AddRessAddActivity add = start(AddRessAddActivity.class);
		// Validation runs in order, each step stopping the save with its own toast: place, then
		// contact name, then contact phone.
		click(add, R.id.bt_save);
		assertEquals("请选择地址", toast());
		click(add, R.id.tv_1);
		CheckLocationActivity map = next(add, CheckLocationActivity.class);
		type(map, R.id.et_seach, "火星基地");
		waitFor(() -> "未搜索到关键字".equals(toast()));
		pickPlace(add, "雍和");
		click(add, R.id.bt_save);
		assertEquals("请填写店铺负责人姓名", toast());
		type(add, R.id.tv_3, "李四");
		click(add, R.id.bt_save);
		assertEquals("请填写店铺负责人电话", toast());
		assertFalse(add.isFinishing());
	}

	@Test
	public void editAnAddress() throws Exception {
		MyAddRessListActivity book = openBook();
		ListView list = list(book);
		// Row 1 is the seed address at 三里屯太古里, whose four fields the edit screen must show.
		tap(list, 1);
		EditRessAddActivity edit = next(book, EditRessAddActivity.class);
		assertEquals("三里屯太古里", text(edit, R.id.tv_1));
		assertEquals("N4座2层", text(edit, R.id.tv_2));
		assertEquals("王五", text(edit, R.id.tv_3));
		assertEquals("13611113333", text(edit, R.id.tv_4));
		type(edit, R.id.tv_3, "王小五");
		type(edit, R.id.tv_2, "N4座3层");
		click(edit, R.id.bt_save);
		waitFor(edit::isFinishing);
		shadowOf(book).receiveResult(new Intent(book, EditRessAddActivity.class), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		assertTrue(row(list, 1).startsWith("联系人:王小五13611113333"));
		assertTrue(row(list, 1).contains("N4座3层"));
		assertTrue(post("l_ser", "13", "memberId", "M10001").contains("\"linkMan\":\"王小五\""));
	}

	@Test
	public void deleteBySwipeStaysDeletedAfterAReload() throws Exception {
		MyAddRessListActivity book = openBook();
		ListView list = list(book);
		View second = list.getChildAt(1);
		int y = second.getTop() + second.getHeight() / 2;
		// Swiping the second row left, from x 300 to 60, slides its delete button into view left
		// of x 320.
		drag(list, 300, y, 60, y);
		assertTrue(second.findViewById(R.id.address_del).getLeft() + second.getLeft() < 320);
		// A zero-length drag at the starting point is a tap on the revealed button; reopening the
		// book then proves the delete reached the server.
		drag(list, 300, y, 300, y);
		waitFor(() -> rows(list) == 2);
		assertFalse(row(list, 0).contains("三里屯") || row(list, 1).contains("三里屯"));
		ListView again = list(openBook());
		assertEquals(2, rows(again));
		assertFalse(row(again, 0).contains("三里屯") || row(again, 1).contains("三里屯"));
	}

	@Test
	public void twoDeletesBeforeTheFirstAnswerRemoveTheirOwnAddresses() throws Exception {
		MyAddRessListActivity book = openBook();
		ListView list = list(book);
		list.getChildAt(0).findViewById(R.id.address_del).performClick();
		// Half a second of real time passes without running the main looper, so the first delete's
		// answer is not yet applied when the second row's delete is clicked. Only the seed at 王府井
		// may remain.
		Thread.sleep(500);
		list.getChildAt(1).findViewById(R.id.address_del).performClick();
		waitFor(() -> rows(list) == 1);
		assertTrue(row(list, 0).contains("王府井"));
	}

	@Test
	public void theMapPickerListsThePlacesNearItsCentreAndThoseFoundByName() throws Exception {
		MyAddRessListActivity book = openBook();
		tap(list(book), 0);
		EditRessAddActivity edit = next(book, EditRessAddActivity.class);
		click(edit, R.id.tv_1);
		// The picker opened from editing row 0 lists ten places near that address, checked by its
		// first two.
		ListView near = (ListView) next(edit, CheckLocationActivity.class).findViewById(R.id.lv);
		waitFor(() -> near.getCount() == 10);
		assertTrue(row(near, 0).contains("雍和宫") && row(near, 1).contains("地坛公园"));

		// The book is still live, so adding from it opens a picker for a new address, which lists
		// 天安门广场 first.
		click(book, R.id.address_add);
		AddRessAddActivity add = next(book, AddRessAddActivity.class);
		click(add, R.id.tv_1);
		CheckLocationActivity map = next(add, CheckLocationActivity.class);
		ListView places = (ListView) map.findViewById(R.id.lv);
		waitFor(() -> places.getCount() == 10);
		assertTrue(row(places, 0).contains("天安门广场"));
		drag(map.findViewById(R.id.mv), 300, 350, 20, 20);
		waitFor(() -> row(places, 0).contains("中国国家博物馆"));
		type(map, R.id.et_seach, "国家");
		// Main-looper tasks run one at a time, at most twenty, until the keyword search has
		// replaced the list.
		for (int i = 0; i < 20 && !row(places, 0).contains("国家大剧院"); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(3, places.getCount());
		// The first result carries no number and the next two are prefixed 1. and 2., as the
		// adapter draws them.
		assertEquals("国家大剧院北京市西城区西长安街2号|1.中国国家博物馆北京市东城区东长安街16号|2.国家图书馆北京市海淀区中关村南大街33号",
				row(places, 0) + "|" + row(places, 1) + "|" + row(places, 2));
	}

	/** Opens the address book from the menu, logged in, once its first page is shown. */
	private MyAddRessListActivity openBook() throws Exception {
		login();
		MyAddRessListActivity book = next(menu(R.id.user_my_address), MyAddRessListActivity.class);
		// The first page is in once the adapter is set and holds at least one row.
		waitFor(() -> list(book).getAdapter() != null && rows(list(book)) > 0);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		return book;
	}

	private static Activity menu(int entry) {
		MainActivity main = start(MainActivity.class);
		click(main, entry);
		return main;
	}

	/** Picks the first place found for the keyword in the map picker the screen opens with tv_1. */
	private static void pickPlace(Activity form, String keyword) throws Exception {
		click(form, R.id.tv_1);
		CheckLocationActivity map = next(form, CheckLocationActivity.class);
		ListView places = (ListView) map.findViewById(R.id.lv);
		waitFor(() -> places.getCount() > 0);
		type(map, R.id.et_seach, keyword);
		// Waiting for row 0 to hold the keyword, then idling once more, leaves search results
		// only, so every row must contain the keyword.
		waitFor(() -> row(places, 0).contains(keyword));
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < places.getCount(); i++) {
			assertTrue(row(places, i).contains(keyword));
		}
		tap(places, 0);
		waitFor(map::isFinishing);
		shadowOf(form).receiveResult(new Intent(form, CheckLocationActivity.class), Activity.RESULT_OK, shadowOf(map).getResultIntent());
	}

	private static ListView list(MyAddRessListActivity book) {
		return (ListView) ((ViewGroup) book.findViewById(R.id.order_list_pulltorefreshlistview)).getChildAt(1);
	}

	private static int rows(ListView list) {
		// Footer views are left out, so the count is address rows only.
		return list.getCount() - list.getFooterViewsCount();
	}

	/** The texts of a list row, as its adapter draws it. */
	private static String row(ListView list, int position) {
		// A fresh view is built from the adapter with nothing to reuse, so off-screen rows can be
		// read too.
		return texts(list.getAdapter().getView(position, null, list));
	}

	private static String texts(View v) {
		// Visibility is checked only on each TextView itself, not on the groups around it; texts
		// are joined depth-first in child order.
		StringBuilder s = new StringBuilder(v instanceof TextView && v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() : "");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return s.toString();
	}

	private static void tap(ListView list, int position) {
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		int y = row.getTop() + row.getHeight() / 2;
		drag(list, 100, y, 100, y);
	}

	/** A finger drawn across the view, in ten moves 10 ms apart; then 300 ms pass. */
	private static void drag(View v, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10 && (x0 != x1 || y0 != y1); i++) {
			// Move i of 10 lies at the fraction i/10 of the way: from 300,350 to 20,20, move 5 is
			// at 160,185. A drag to the same point sends no moves, so it acts as a tap.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
		// Idling runs what the gesture posted; the 300 ms then let work posted with a delay run.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
	}

	private void add(String linkMan) throws Exception {
		// Request 11 adds an address to M10001's book at 天安门广场 with a fixed contact phone; only
		// the contact name varies.
		post("l_ser", "11", "memberId", "M10001", "fromCity", "北京市", "fromPlace", "北京市东城区东长安街", "fromName", "天安门广场",
				"fromDetail", "", "linkMan", linkMan, "linkPhone", "13700000000", "coordinates", "116.3975,39.9087");
	}
}
