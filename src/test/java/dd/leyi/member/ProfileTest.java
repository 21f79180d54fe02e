/*
 * Drives the member app's profile-side screens end to end under Robolectric against the test
 * server the base class provides, asserting what each screen shows, which activity it starts and
 * what the server then holds. Most tests log in first, reach a screen from the main menu or
 * settings, and wait for asynchronous loads with waitFor before asserting. Offline cases set the
 * dd.server system property to a local port where requests fail, and set it back to server.url()
 * when a later step must succeed. The private helpers at the end open menu screens, read texts and
 * force layout so list rows exist.
 */
package dd.leyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnolia.wheel.widget.WheelView;
import com.example.library_listview_pulltofresh.PullToRefreshListView;
import com.wfs.util.SharedPreferencesUtils;

import dd.leyi.member.activity.AboutUsActivity;
import dd.leyi.member.activity.AwardRecommendationActivity;
import dd.leyi.member.activity.ChangJianQuestionActivity;
import dd.leyi.member.activity.ChangePassActivity;
import dd.leyi.member.activity.ChangeUserBirthdayActivity;
import dd.leyi.member.activity.ChangeUserNameActivity;
import dd.leyi.member.activity.ChangeUserSexActivity;
import dd.leyi.member.activity.FeedBackListActivity;
import dd.leyi.member.activity.FuWuTiaoKuanActivity;
import dd.leyi.member.activity.LoginActivity;
import dd.leyi.member.activity.MainActivity;
import dd.leyi.member.activity.RecommendationSureDuanXinActivity;
import dd.leyi.member.activity.RecommendationSureErWeiMaActivity;
import dd.leyi.member.activity.RecommendationTypeActivity;
import dd.leyi.member.activity.ServerNoticeListActivity;
import dd.leyi.member.activity.SettingActivity;
import dd.leyi.member.activity.ShiYongXuZhiActivity;
import dd.leyi.member.activity.UserCenterActivity;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.ChartJsInterface;
import dd.leyi.member.util.Common;
import dd.leyi.member.util.HackyViewPager;
import dd.leyi.member.util.HorizontalListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Settings, profile, password, push, log out, information pages, messages, feedback, recommendations, update. */
public class ProfileTest extends AppTestBase {

	@Test
	public void settingsShowTheMemberAndDialTheServicePhone() throws Exception {
		// The age is taken from the member that login returns, because settings must show that
		// same value.
		String age = login().getAge();
		SettingActivity setting = fromMenu(R.id.user_layout_setting, SettingActivity.class);
		assertEquals("张三", text(setting, R.id.user_name));
		assertEquals("13800138000", text(setting, R.id.setting_bangding_tel));
		assertEquals("1.0", text(setting, R.id.setting_banben));
		assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_sex_age_layout).getVisibility());
		assertEquals(age, text(setting, R.id.user_age));
		// The service number fills in after the screen opens, so the test polls for it rather than
		// asserting at once.
		waitFor(() -> text(setting, R.id.setting_kfdh).equals("400-010-1234"));
		click(setting, R.id.setting_kfdh);
		Intent dial = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-010-1234", dial.getDataString());

		// Replaces the login with a freshly registered member that has no name, so a new settings
		// screen must show the placeholder name.
		MyApplication.getInstance().saveLogin(new Gson().fromJson(post("l_ser", "1", "mobilePhone", "13700137000", "password", "abc123"), User.class));
		assertEquals("未设置姓名", text(start(SettingActivity.class), R.id.user_name));
	}

	@Test
	public void aChangedNameSexAndBirthdayShowInTheProfileAndSettings() throws Exception {
		login();
		// Built through a controller so it can be paused and resumed later, which makes it reread
		// the changed member.
		ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
		click(setting.get(), R.id.user_center);
		// The user centre is started from the intent the settings click recorded, again keeping
		// its controller for the resume step.
		ActivityController<UserCenterActivity> page = Robolectric.buildActivity(UserCenterActivity.class, shadowOf(setting.get()).getNextStartedActivity()).setup();
		UserCenterActivity center = page.get();

		click(center, R.id.user_center_user_name);
		ChangeUserNameActivity name = next(center, ChangeUserNameActivity.class);
		// An empty nickname is refused on the spot with a toast, before any request.
		type(name, R.id.change_user_name, "");
		click(name, R.id.tv_top_right);
		assertEquals("请输入昵称", toast());
		type(name, R.id.change_user_name, "李四");
		click(name, R.id.tv_top_right);
		waitFor(name::isFinishing);
		assertEquals("修改成功", toast());

		click(center, R.id.user_center_user_sex);
		ChangeUserSexActivity sex = next(center, ChangeUserSexActivity.class);
		((RadioButton) sex.findViewById(R.id.change_user_sex_rb2)).setChecked(true);
		click(sex, R.id.tv_top_right);
		waitFor(sex::isFinishing);

		click(center, R.id.user_center_user_birthday);
		ChangeUserBirthdayActivity birthday = next(center, ChangeUserBirthdayActivity.class);
		click(birthday, R.id.change_user_birthday);
		// The birthday picker is a popup window, so its wheels are read from the latest popup
		// rather than from the activity.
		View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) wheels.findViewById(R.id.year)).setCurrentItem(((WheelView) wheels.findViewById(R.id.year)).getCurrentItem() + 5);
		((WheelView) wheels.findViewById(R.id.month)).setCurrentItem(2);
		((WheelView) wheels.findViewById(R.id.day)).setCurrentItem(14);
		wheels.findViewById(R.id.time_sure).performClick();
		assertEquals("1995-03-15", text(birthday, R.id.change_user_birthday));
		click(birthday, R.id.tv_top_right);
		waitFor(birthday::isFinishing);

		// Pausing and resuming makes the user centre reload the member, so all three edits must
		// show without reopening it.
		page.pause().resume();
		assertEquals("李四", text(center, R.id.user_center_user_name));
		assertEquals("女", text(center, R.id.user_center_user_sex));
		assertEquals("1995-03-15", text(center, R.id.user_center_user_birthday));
		setting.pause().resume();
		assertEquals("李四", text(setting.get(), R.id.user_name));
		// The sex icon is checked by the drawable resource it was created from.
		assertEquals(R.drawable.icon_women, shadowOf(((ImageView) setting.get().findViewById(R.id.setting_sex_image)).getDrawable()).getCreatedFromResId());
		// The server's member record must carry the new nickname and sex too, not only the local
		// copy.
		String member = post("l_ser", "9", "memberId", "M10001");
		assertTrue(member, member.contains("\"nickName\":\"李四\"") && member.contains("\"sex\":\"0\""));
	}

	@Test
	public void aChangedPasswordLogsIn() throws Exception {
		login();
		SettingActivity setting = start(SettingActivity.class);
		click(setting, R.id.setting_change_pass);
		ChangePassActivity pass = next(setting, ChangePassActivity.class);
		type(pass, R.id.change_pass_tv_old_pass, "123456");
		type(pass, R.id.change_pass_tv_new_pass1, "abc789");
		type(pass, R.id.change_pass_tv_new_pass2, "abc789");
		// The confirm button is found by its label.
		clickText(pass, "确定");
		waitFor(pass::isFinishing);
		assertEquals("密码修改成功", toast());
		// The stored login keeps the new password, and a login with it is accepted by the server.
		assertEquals("abc789", MyApplication.getInstance().getLogin().getPassWord());
		assertTrue(post("l_ser", "2", "memberId", "13800138000", "password", "abc789").contains("\"rsp_code\":\"00\""));
	}

	@Test
	public void passwordChecksComeBeforeTheServerWhichChecksTheOldOne() throws Exception {
		login();
		ChangePassActivity pass = start(ChangePassActivity.class);
		clickText(pass, "确定");
		assertEquals("请输入原始！", toast());
		type(pass, R.id.change_pass_tv_old_pass, "123456");
		clickText(pass, "确定");
		assertEquals("请设置新密码！", toast());
		type(pass, R.id.change_pass_tv_new_pass1, "abc789");
		clickText(pass, "确定");
		assertEquals("请再次设置新密码！", toast());
		type(pass, R.id.change_pass_tv_new_pass2, "abc780");
		clickText(pass, "确定");
		assertEquals("两次输入的密码不一致", toast());
		// A mismatch clears the repeated password field.
		assertEquals("", text(pass, R.id.change_pass_tv_new_pass2));
		type(pass, R.id.change_pass_tv_old_pass, "654321");
		type(pass, R.id.change_pass_tv_new_pass2, "abc789");
		clickText(pass, "确定");
		// A wrong old password passes the local checks and is refused only by the server, so the
		// screen stays open and the original password still logs in.
		waitFor(() -> "原密码错误".equals(toast()));
		assertFalse(pass.isFinishing());
		assertTrue(post("l_ser", "2", "memberId", "13800138000", "password", "123456").contains("\"rsp_code\":\"00\""));
	}

	@Test
	public void thePushSwitchFollowsTheServerAndRevertsOnARefusal() throws Exception {
		login();
		SettingActivity setting = start(SettingActivity.class);
		CheckBox push = (CheckBox) setting.findViewById(R.id.setting_push);
		assertTrue(push.isChecked());
		click(setting, R.id.setting_push);
		waitFor(() -> "推送消息关闭".equals(toast()));
		assertFalse(push.isChecked() || (Boolean) SharedPreferencesUtils.getParam(setting, "push", true));
		assertTrue(post("l_ser", "9", "memberId", "M10001").contains("\"pushOnOff\":\"0\""));

		// An unknown member id makes the server refuse; the preference is still off from the first
		// half, so the box starts unchecked, the click checks it, and the refusal must put both
		// back to off.
		MyApplication.getInstance().saveLogin(new Gson().fromJson("{memberId:'M99999',mobilePhone:'13800138000'}", User.class));
		setting = start(SettingActivity.class);
		CheckBox refused = (CheckBox) setting.findViewById(R.id.setting_push);
		click(setting, R.id.setting_push);
		waitFor(() -> "会员不存在，请重新登录".equals(toast()));
		assertFalse(refused.isChecked() || (Boolean) SharedPreferencesUtils.getParam(setting, "push", true));
	}

	@Test
	public void loggingOutLeavesTheMenuOfferingLogin() throws Exception {
		login();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.user_layout_setting);
		SettingActivity setting = next(main.get(), SettingActivity.class);
		click(setting, R.id.setting_quert_out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定退出应用?", ((TextView) dialog.findViewById(R.id.normal_dialog_content)).getText().toString());
		// The confirmation dialog only logs out once its done button is pressed.
		dialog.findViewById(R.id.normal_dialog_done).performClick();
		waitFor(setting::isFinishing);
		assertEquals("退出成功", toast());
		assertFalse((Boolean) SharedPreferencesUtils.getParam(setting, "isLogin", true));
		assertEquals("", MyApplication.getInstance().getLogin().getPassWord());

		// Resuming the main screen makes it redraw the menu for the logged-out state.
		main.pause().resume();
		assertEquals(View.VISIBLE, main.get().findViewById(R.id.user_login_layout).getVisibility());
		assertEquals("", text(main.get(), R.id.user_name));
		for (int entry : new int[] { R.id.user_center, R.id.user_layout_setting, R.id.user_my_message }) {
			click(main.get(), entry);
			assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void theInformationPagesShowTheirTextAlsoOffline() throws Exception {
		login();
		int[] entries = { R.id.setting_cjwt, R.id.setting_syxz, R.id.setting_fwtk, R.id.setting_about_us };
		Class<?>[] pages = { ChangJianQuestionActivity.class, ShiYongXuZhiActivity.class, FuWuTiaoKuanActivity.class, AboutUsActivity.class };
		String[] titles = { "常见问题", "使用须知", "服务条款", "关于我们" };
		for (int i = 0; i < pages.length; i++) {
			SettingActivity setting = start(SettingActivity.class);
			click(setting, entries[i]);
			assertPage(next(setting, pages[i].asSubclass(Activity.class)), titles[i]);
		}
		System.setProperty("dd.server", "http://127.0.0.1:1");
		for (int i = 0; i < pages.length; i++) {
			assertPage(start(pages[i].asSubclass(Activity.class)), titles[i]);
		}
	}

	@Test
	public void anInformationPageThatFailedToLoadReloadsItsTextFromTheErrorPage() throws Exception {
		WebView web = (WebView) start(ShiYongXuZhiActivity.class).findViewById(R.id.register_xieyi_web_view);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
		shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "offline", "about:blank");
		assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		ChartJsInterface error = (ChartJsInterface) shadowOf(web).getJavascriptInterface("error");
		assertTrue(error.getClass().getMethod("clickOnAndroid").isAnnotationPresent(JavascriptInterface.class));
		// The bridge is called from a separate thread, as WebView calls JavaScript interfaces off
		// the main thread.
		Thread bridge = new Thread(error::clickOnAndroid);
		bridge.start();
		bridge.join();
		// Comparing by reference proves a new load happened, and comparing the data proves it
		// carries the text of the first load.
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != page && page.data.equals(shadowOf(web).getLastLoadDataWithBaseURL().data));
		assertFalse(web.getSettings().getJavaScriptEnabled());
	}

	private static void assertPage(Activity page, String title) throws Exception {
		// Pages load their text with loadDataWithBaseURL, so the check waits for that call and
		// looks for the title as an h3 heading.
		WebView web = (WebView) page.findViewById(R.id.register_xieyi_web_view);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>" + title + "</h3>"));
	}

	@Test
	public void theMessagesListTheNoticesPageByPage() throws Exception {
		ListView list = listFromMenu(R.id.user_my_message, ServerNoticeListActivity.class);
		// getCount includes footer views, so the footers are added to the expected rows.
		assertEquals(10 + list.getFooterViewsCount(), list.getCount());
		System.setProperty("dd.server", "http://127.0.0.1:1");
		scrollToEnd(list);
		waitFor(() -> "系统繁忙，请稍后再试！".equals(toast()));
		System.setProperty("dd.server", server.url());
		scrollToEnd(list);
		waitFor(() -> list.getCount() == 12 + list.getFooterViewsCount());
	}

	@Test
	public void aMemberWithoutNoticesIsToldSo() throws Exception {
		// Logs in a member the server has no notices for, whose list screen must show its
		// empty-state text.
		MyApplication.getInstance().saveLogin(new Gson().fromJson(post("l_ser", "2", "memberId", "13900139000", "password", "654321"), User.class));
		ServerNoticeListActivity notices = start(ServerNoticeListActivity.class);
		waitFor(() -> notices.findViewById(R.id.text_error).getVisibility() == View.VISIBLE);
		assertEquals("暂无通知消息", text(notices, R.id.text_error));
	}

	@Test
	public void aFeedbackPhotoOpensFullScreen() throws Exception {
		ListView list = listFromMenu(R.id.user_yijian, FeedBackListActivity.class);
		assertEquals(3 + list.getFooterViewsCount(), list.getCount());
		// Rows exist as child views only after a layout pass.
		layout((Activity) list.getContext());
		View row = list.getChildAt(2);
		assertEquals("希望增加夜间配送服务。", text(row, R.id.feed_back_item_content));
		assertEquals("已采纳，奖励D币20个", text(row, R.id.feed_back_item_jiangli));
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.photo_list).getVisibility());
		HorizontalListView strip = (HorizontalListView) row.findViewById(R.id.photo_list);
		assertEquals(2, strip.getChildCount());
		strip.performItemClick(strip.getChildAt(1), 1, 1);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		HackyViewPager pager = (HackyViewPager) popup.getContentView().findViewById(R.id.expanded_image);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void aFeedbackListThatFailedToLoadLoadsOnTheNextPull() throws Exception {
		login();
		System.setProperty("dd.server", "http://127.0.0.1:1");
		PullToRefreshListView pull = (PullToRefreshListView) start(FeedBackListActivity.class).findViewById(R.id.order_list_pulltorefreshlistview);
		waitFor(() -> "系统繁忙，请稍后再试！\n".equals(toast()));
		System.setProperty("dd.server", server.url());
		pull.doPullRefreshing(false, 0);
		waitFor(() -> pull.getRefreshableView().getCount() == 3 + pull.getRefreshableView().getFooterViewsCount());
	}

	@Test
	public void aRecommendationShowsTheQrCodeOrSendsAnSmsToAContact() throws Exception {
		login();
		AwardRecommendationActivity award = fromMenu(R.id.user_tuijian, AwardRecommendationActivity.class);
		click(award, R.id.btn_1);
		RecommendationTypeActivity type = next(award, RecommendationTypeActivity.class);
		assertEquals("推荐一个DD跑腿用户注册成功奖励您1元", text(type, R.id.tv1));
		click(type, R.id.btn_1);
		RecommendationSureErWeiMaActivity qr = next(type, RecommendationSureErWeiMaActivity.class);
		ImageView image = (ImageView) qr.findViewById(R.id.erweima);
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 300);

		click(type, R.id.btn_2);
		RecommendationSureDuanXinActivity sms = next(type, RecommendationSureDuanXinActivity.class);
		assertEquals("张三", text(sms, R.id.tuijian_name));
		type(sms, R.id.tuijian_name, "");
		click(sms, R.id.btn_1);
		assertEquals("请输入您的姓名", toast());
		type(sms, R.id.tuijian_name, "张三");
		click(sms, R.id.btn_1);
		assertEquals("请输入您朋友的电话", toast());
		click(sms, R.id.tuijian_tongxunlu);
		Intent pick = shadowOf(sms).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A test contacts provider is registered under the contacts authority, so the picked URI
		// for contact 7 resolves to a name and phone.
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		shadowOf(sms).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		assertEquals("张三", text(sms, R.id.tuijian_name));
		assertEquals("13712345678", text(sms, R.id.tuijian_phone));
		click(sms, R.id.btn_1);
		waitFor(sms::isFinishing);
		assertEquals("推荐短信已发送", toast());
		assertTrue(type.isFinishing() && award.isFinishing());
	}

	@Test
	public void aNewerVersionOnTheServerIsOfferedAndDownloaded() throws Exception {
		// The installed version is lowered to 0.9, so the server's 1.0 counts as newer and the
		// update dialog appears.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("dd.leyi.member").versionName = "0.9";
		// External storage is reported as mounted so the download can be written to the download
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = start(MainActivity.class);
		waitFor(() -> offer() != null);
		offer().findViewById(R.id.dialog_product_done).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The APK is named after the package and the new version and must hold exactly the bytes
		// the server served.
		assertEquals(new File(Common.DOWNLOAD_DIR, "dd_leyi_member_1.0.apk"), apk);
		assertEquals("dd.leyi.member 1.0\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
	}

	/**
	 * Returns the first showing dialog that has the update's done button, or null while there is
	 * none, which is what the waits poll for.
	 */
	private static Dialog offer() {
		return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.dialog_product_done) != null).findFirst().orElse(null);
	}

	@Test
	public void versionsCompareNumberByNumber() {
		assertTrue(MainActivity.compareVersion("1.10", "1.9") > 0);
		assertTrue(MainActivity.compareVersion("1.0", "1.0.1") < 0);
		assertEquals(0, MainActivity.compareVersion("1.0", "1"));
	}

	/**
	 * Opens the main screen, taps a menu entry and returns the activity that tap started.
	 */
	private <T extends Activity> T fromMenu(int entry, Class<T> screen) throws Exception {
		MainActivity main = start(MainActivity.class);
		click(main, entry);
		return next(main, screen);
	}

	/** The list of a menu entry's screen, once its first page is in. */
	private ListView listFromMenu(int entry, Class<? extends Activity> screen) throws Exception {
		login();
		ListView list = ((PullToRefreshListView) fromMenu(entry, screen).findViewById(R.id.order_list_pulltorefreshlistview)).getRefreshableView();
		// The count above one is awaited because getCount also counts header and footer views.
		waitFor(() -> list.getAdapter() != null && list.getCount() > 1);
		return list;
	}

	/**
	 * Reads the text of the TextView with this id inside the given view.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void layout(Activity a) {
		View root = a.getWindow().getDecorView();
		// Measures and lays out the whole window at an exact 1080 by 1920, so list views create
		// their child rows.
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
	}

	/** Flings the list from its last row, as a user reaching the end does. */
	private static void scrollToEnd(ListView list) {
		Activity a = (Activity) list.getContext();
		// A layout before and after the selection lets the list apply it; idling the main looper
		// then runs the scroll callbacks that ask for the next page.
		layout(a);
		list.setSelection(list.getCount() - 1);
		layout(a);
		list.fling(1);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
