/*
 * Tests the wallet screens (balance, vouchers, D-coins, statements, recharge and credit score)
 * against the test server. The wallet helper zeroes the stored balance before opening the wallet,
 * so every balance shown has to come from the server's refreshed member. Payments go through
 * AlipayPaid and WeChatPaid flags that decide whether a payment succeeds; they are reset after
 * each test. List screens are read through rows, which renders each adapter item and joins its
 * texts.
 */
package dd.leyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayPaid;
import com.example.library_listview_pulltofresh.PullToRefreshListView;
import com.tencent.mm.sdk.openapi.WeChatPaid;

import dd.leyi.member.activity.ChongZhiActivity;
import dd.leyi.member.activity.CreditScoreActivity;
import dd.leyi.member.activity.MainActivity;
import dd.leyi.member.activity.MyDBiActivity;
import dd.leyi.member.activity.MyMoneyActivity;
import dd.leyi.member.activity.MyVoucherActivity;
import dd.leyi.member.activity.MyWalletActivity;
import dd.leyi.member.activity.UserCenterActivity;
import dd.leyi.member.eneity.User;
import dd.leyi.member.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The wallet: balance, vouchers, D-coins, statements, recharge, credit score. */
public class WalletTest extends AppTestBase {

	/**
	 * Resets both payment flags so a successful payment in one test cannot carry into the next.
	 */
	@After
	public void unpaid() {
		AlipayPaid.set(false);
		WeChatPaid.set(false);
	}

	@Test
	public void theWalletRefreshesTheMemberAndShowsVouchersDCoinsAndBalance() throws Exception {
		MyWalletActivity wallet = wallet();
		assertEquals("2", text(wallet, R.id.tv_1));
		assertEquals("260", text(wallet, R.id.tv_2));
		assertEquals("128.5", text(wallet, R.id.tv_3));
		// The stored balance was set to 0 before opening, so 128.5 proves the wallet refreshed the
		// member from the server.
		assertEquals(128.5, MyApplication.getInstance().getLogin().getAmount(), 0);
	}

	@Test
	public void vouchersShowTheirExpiry() throws Exception {
		MyWalletActivity wallet = wallet();
		click(wallet, R.id.tv_1);
		MyVoucherActivity vouchers = next(wallet, MyVoucherActivity.class);
		List<String> rows = rows(vouchers, 4);
		assertEquals("￥ 5 代金券 有效期至 2099-12-31", rows.get(0));
		assertEquals("￥ 8 代金券 已过期", rows.get(3));
	}

	@Test
	public void dCoinsShowTheCountAndTheRules() throws Exception {
		MyWalletActivity wallet = wallet();
		click(wallet, R.id.tv_2);
		MyDBiActivity dbi = next(wallet, MyDBiActivity.class);
		assertEquals("260", text(dbi, R.id.d_bi_num));
		assertEquals("完成订单 每完成一单获得10个D币", rows(dbi, 4).get(0));
	}

	@Test
	public void theBalanceScreenListsRechargesAndSpending() throws Exception {
		MyMoneyActivity money = money(wallet());
		assertEquals("128.5", text(money, R.id.my_money));
		List<String> in = rows(money, 3);
		// Income rows read as kind, date and amount; spending rows have no amount text, only kind
		// and timestamp.
		assertTrue(in.get(0), in.get(0).matches("奖励 20\\d\\d-.* 20"));
		assertTrue(in.get(1).startsWith("微信 ") && in.get(2).startsWith("支付宝 "));
		tab(money, 1);
		List<String> out = rows(money, 12);
		assertTrue(out.get(0), out.get(0).matches("支付跑腿费 20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void aPaidRechargeAddsTheAmountToTheBalance() throws Exception {
		MyWalletActivity wallet = wallet();
		ChongZhiActivity recharge = recharge(money(wallet));
		type(recharge, R.id.chongzhi_input_jine, "20");
		check(recharge, R.id.chongzhi_type_rb2);
		WeChatPaid.set(true);
		click(recharge, R.id.chongzhi_bt);
		// A WeChat payment goes through its result screen before the recharge screen reports
		// success.
		next(recharge, WXPayEntryActivity.class);
		waitFor(() -> "充值成功".equals(toast()) && recharge.isFinishing());
		MyMoneyActivity money = money(wallet);
		assertEquals("148.5", text(money, R.id.my_money));

		ChongZhiActivity again = recharge(money);
		((CheckBox) again.findViewById(R.id.chongzhi_jine_cb2)).setChecked(true);
		AlipayPaid.set(true);
		click(again, R.id.chongzhi_bt);
		waitFor(() -> "充值成功".equals(toast()) && again.isFinishing());
		assertEquals("198.5", text(money(wallet), R.id.my_money));
	}

	@Test
	public void anUnpaidRechargeKeepsTheBalance() throws Exception {
		ChongZhiActivity recharge = recharge(money(wallet()));
		// Typing and then clearing the amount leaves nothing to pay, so the check fails locally
		// with a toast.
		type(recharge, R.id.chongzhi_input_jine, "5");
		type(recharge, R.id.chongzhi_input_jine, "");
		click(recharge, R.id.chongzhi_bt);
		assertEquals("请选择或者输入充值金额", toast());
		type(recharge, R.id.chongzhi_input_jine, "30");
		click(recharge, R.id.chongzhi_bt);
		// With neither payment flag set, the default method fails and the screen stays open.
		waitFor(() -> "支付失败,请稍后再试...".equals(toast()));
		check(recharge, R.id.chongzhi_type_rb2);
		click(recharge, R.id.chongzhi_bt);
		// An unpaid WeChat result screen closes itself, while the recharge screen stays and the
		// stored balance keeps 128.5.
		assertTrue(next(recharge, WXPayEntryActivity.class).isFinishing());
		ShadowLooper.idleMainLooper();
		assertFalse(recharge.isFinishing());
		assertEquals(128.5, MyApplication.getInstance().getLogin().getAmount(), 0);
		click(recharge, R.id.title_back);
		assertTrue(recharge.isFinishing());
	}

	@Test
	public void aNewMemberHasNoVouchersAndNoCreditRecords() throws Exception {
		// Registers a fresh member, who starts with no vouchers and no credit records.
		post("l_ser", "1", "mobilePhone", "13700137000", "password", "abc123");
		login("13700137000", "abc123");
		// The voucher screen is started directly with the couponFlag extra it reads.
		MyVoucherActivity vouchers = Robolectric.buildActivity(MyVoucherActivity.class, new Intent().putExtra("couponFlag", "0")).setup().get();
		waitFor(() -> "暂无奖励的代金券".equals(text(vouchers, R.id.text_error)));
		CreditScoreActivity credit = start(CreditScoreActivity.class);
		waitFor(() -> "暂无信用明细".equals(text(credit, R.id.text_error)));
	}

	@Test
	public void theCreditScoreShowsTheRecordsAndTheRules() throws Exception {
		login();
		UserCenterActivity center = start(UserCenterActivity.class);
		click(center, R.id.user_center_user_xinyong);
		CreditScoreActivity credit = next(center, CreditScoreActivity.class);
		assertEquals("106", text(credit, R.id.my_money));
		// The records tab lists dated entries ending in their points; tab 1 lists the rules.
		assertTrue(rows(credit, 5).get(0).matches("完善个人资料 20.* \\+3"));
		tab(credit, 1);
		assertEquals("按时完成订单 +2", rows(credit, 5).get(0));
	}

	@Test
	public void creditRecordsThatFailToLoadSaySoAndStopRefreshing() throws Exception {
		login();
		System.setProperty("dd.server", "http://127.0.0.1:1");
		CreditScoreActivity credit = start(CreditScoreActivity.class);
		waitFor(() -> "系统繁忙，请稍后再试！".equals(toast()));
		// Once the failure toast shows, the header's pull hint must be back, meaning the refresh
		// stopped.
		assertEquals("下拉刷新", text(credit, R.id.pull_to_refresh_header_hint_textview));
	}

	private MyWalletActivity wallet() throws Exception {
		User user = login();
		// The balance is zeroed and saved before opening, so what the wallet shows must come from
		// the server.
		user.setAmount(0);
		MyApplication.getInstance().saveLogin(user);
		MainActivity main = start(MainActivity.class);
		click(main, R.id.user_my_money);
		MyWalletActivity wallet = next(main, MyWalletActivity.class);
		// The balance text fills in once the member refresh returns.
		waitFor(() -> !text(wallet, R.id.tv_3).isEmpty());
		return wallet;
	}

	private static MyMoneyActivity money(MyWalletActivity wallet) throws Exception {
		click(wallet, R.id.tv_3);
		return next(wallet, MyMoneyActivity.class);
	}

	private static ChongZhiActivity recharge(MyMoneyActivity money) throws Exception {
		click(money, R.id.my_money_chogzhi);
		ChongZhiActivity recharge = next(money, ChongZhiActivity.class);
		// The preset amounts fill in after the screen opens; the fourth one's label shows they are
		// ready.
		waitFor(() -> "充值200".equals(((TextView) recharge.findViewById(R.id.chongzhi_jine_cb4)).getText().toString()));
		return recharge;
	}

	private static void check(Activity a, int id) {
		((CompoundButton) a.findViewById(id)).setChecked(true);
	}

	/** Robolectric's TabHost keeps no tab views: what a tap on a tab does. */
	private static void tab(Activity a, int index) {
		((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(index);
		// Idling the looper runs the work the tab change posts, such as loading that tab's list.
		ShadowLooper.idleMainLooper();
	}

	/** The texts of each row of the screen's list, once it holds this many. */
	private static List<String> rows(Activity a, int count) throws Exception {
		// Waits until the adapter, without headers or footers, holds exactly the expected number
		// of items.
		waitFor(() -> adapter(a) != null && adapter(a).getCount() == count);
		ListView list = list(a);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			// Each row is built fresh through getView with no view to reuse, so rows off screen
			// are read as well.
			rows.add(texts(adapter(a).getView(i, null, list)).trim());
		}
		return rows;
	}

	private static ListView list(Activity a) {
		// Screens use either a pull-to-refresh list or a plain D-coin list, tried in that order.
		View v = a.findViewById(R.id.order_list_pulltorefreshlistview);
		if (v == null) {
			v = a.findViewById(R.id.dibi_listview);
		}
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	private static Adapter adapter(Activity a) {
		Adapter adapter = list(a).getAdapter();
		// Unwraps the header and footer wrapper so counts and positions cover only the data rows.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/**
	 * Collects the texts depth first, each followed by a space; a view that is neither text nor
	 * group adds nothing, so a row of "奖励", a date and "20" reads "奖励 date 20 " before rows trims
	 * it.
	 */
	private static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + " ";
		}
		StringBuilder s = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return s.toString();
	}
}
