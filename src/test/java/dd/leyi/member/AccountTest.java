/*
 * End-to-end account tests against the server replacement from AppTestBase. They drive the splash,
 * login, register, forgotten-password and agreement screens through their views, then check
 * toasts, started screens and what MyApplication saved. Requests finish in the background while
 * waitFor advances the main looper, so each check after a request waits on a saved object, a toast
 * or a finishing screen instead of asserting at once. Pointing dd.server at port 1 on the loopback
 * address makes every request fail to connect.
 */
package dd.leyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.webkit.WebView;

import dd.leyi.member.activity.ForGetPassActivity;
import dd.leyi.member.activity.LoginActivity;
import dd.leyi.member.activity.MainActivity;
import dd.leyi.member.activity.RegisterActivity;
import dd.leyi.member.activity.RegisterXieYiActivity;
import dd.leyi.member.activity.SplashActivity;
import dd.leyi.member.eneity.ForgetPassPhoneCode;
import dd.leyi.member.eneity.Home;
import dd.leyi.member.eneity.PhoneCode;
import dd.leyi.member.util.Common;
import dd.leyi.member.util.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Start, log in, register, reset a forgotten password, read the agreement. */
public class AccountTest extends AppTestBase {

	@Test
	public void startShowsTheStartPageThenMainAndNextTimeTheCachedOneWithoutTheServer() throws Exception {
		// A server that cannot be reached must not keep the splash from leading on to the main
		// screen.
		System.setProperty("dd.server", "http://127.0.0.1:1");
		next(start(SplashActivity.class), MainActivity.class);
		System.setProperty("dd.server", server.url());
		SplashActivity splash = start(SplashActivity.class);
		// With the server back, the splash saves the home data, whose start page address comes
		// from that server.
		waitFor(() -> MyApplication.getInstance().readObject("home") != null);
		assertTrue(((Home) MyApplication.getInstance().readObject("home")).getStartPage().startsWith(server.url()));
		next(splash, MainActivity.class);
		assertTrue(splash.isFinishing());

		// The third start, unreachable again after "home" was saved, must still reach the main
		// screen.
		System.setProperty("dd.server", "http://127.0.0.1:1");
		next(start(SplashActivity.class), MainActivity.class);
	}

	@Test
	public void logInFromTheMenuShowsTheMember() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.user_login_layout);
		LoginActivity login = next(main.get(), LoginActivity.class);
		type(login, R.id.login_user_name, "13800138000");
		type(login, R.id.login_user_pass, "123456");
		click(login, R.id.login_bt_save);
		waitFor(login::isFinishing);
		// The member's name and phone are checked only after the main screen has been paused and
		// resumed.
		main.pause().resume();
		assertEquals("张三", text(main.get(), R.id.user_name));
		assertEquals("13800138000", text(main.get(), R.id.user_tell));
	}

	@Test
	public void logInChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.login_bt_save);
		assertEquals("请输入手机号或会员号", toast());
		type(login, R.id.login_user_name, "13800138000");
		click(login, R.id.login_bt_save);
		assertEquals("请输入登陆密码", toast());
		type(login, R.id.login_user_pass, "wrong");
		click(login, R.id.login_bt_save);
		// The refusal comes back asynchronously, so the test waits for a toast mentioning the
		// password, then checks that the screen stayed open and no login was saved.
		waitFor(() -> toast().contains("密码"));
		assertTrue(!login.isFinishing() && MyApplication.getInstance().getLogin() == null);
	}

	@Test
	public void registerWithTheSmsCodeOpensMain() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.login_register);
		RegisterActivity register = next(login, RegisterActivity.class);
		type(register, R.id.register_tel, "13700137000");
		click(register, R.id.register_get_code);
		// The code comes from the server and is read back from the saved "registerCode" object, so
		// the test types exactly what was sent.
		waitFor(() -> MyApplication.getInstance().readObject("registerCode") != null);
		type(register, R.id.register_code, ((PhoneCode) MyApplication.getInstance().readObject("registerCode")).getValidate_code());
		type(register, R.id.register_pass1, "abc123");
		type(register, R.id.register_pass2, "abc123");
		((CheckBox) register.findViewById(R.id.register_cb)).setChecked(true);
		// Registration is attempted only once the screen has saved a "location" object.
		waitFor(() -> MyApplication.getInstance().readObject("location") != null);
		clickText(register, "注册");
		next(register, MainActivity.class);
		assertTrue(register.isFinishing() && login.isFinishing());
		assertEquals("13700137000", MyApplication.getInstance().getLogin().getMobilePhone());
		// Logging in on the server with the new phone and password proves the account was created
		// there, not only saved locally.
		assertTrue(post("l_ser", "2", "memberId", "13700137000", "password", "abc123").contains("\"rsp_code\":\"00\""));
	}

	@Test
	public void registerRefusesDifferentPasswordsAnOldCodeAndNoConsent() throws Exception {
		RegisterActivity register = start(RegisterActivity.class);
		type(register, R.id.register_tel, "13700137000");
		click(register, R.id.register_get_code);
		waitFor(() -> MyApplication.getInstance().readObject("registerCode") != null);
		type(register, R.id.register_code, ((PhoneCode) MyApplication.getInstance().readObject("registerCode")).getValidate_code());
		waitFor(() -> MyApplication.getInstance().readObject("location") != null);
		clickText(register, "注册");
		assertEquals("请先同意DD跑腿服务条款和声明", toast());
		((CheckBox) register.findViewById(R.id.register_cb)).setChecked(true);
		type(register, R.id.register_pass1, "abc123");
		type(register, R.id.register_pass2, "abc124");
		clickText(register, "注册");
		assertEquals("两次输入的密码不一致", toast());
		// A request time 16 minutes in the past, in the yyyy-MM-dd HH:mm:ss form, makes the code
		// count as too old. The passwords still differ at this click, yet the expired-code toast
		// must be the latest.
		MyApplication.getInstance().saveObject(TimeUtils.getTime(System.currentTimeMillis() - 16 * 60000L, "yyyy-MM-dd HH:mm:ss"), "getCodeTime");
		clickText(register, "注册");
		assertEquals("验证码已失效，请重新获取", toast());
	}

	@Test
	public void theSmsCodeScreensStopWatchingTheInboxWhenClosed() throws Exception {
		Robolectric.buildActivity(RegisterActivity.class).setup().destroy();
		Robolectric.buildActivity(ForGetPassActivity.class).setup().destroy();
		// Both code screens, once destroyed, must leave no content observer on the SMS inbox URI.
		assertTrue(shadowOf(MyApplication.getInstance().getContentResolver()).getContentObservers(Common.SMS_INBOX).isEmpty());
	}

	@Test
	public void theAgreementPageShowsTheServersText() throws Exception {
		RegisterActivity register = start(RegisterActivity.class);
		clickText(register, "《DD跑腿服务条款和声明》");
		RegisterXieYiActivity page = next(register, RegisterXieYiActivity.class);
		WebView web = (WebView) page.findViewById(R.id.register_xieyi_web_view);
		// The agreement arrives through loadDataWithBaseURL, so the test waits for that call, then
		// looks for 协议 in its data.
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("协议"));
	}

	@Test
	public void aResetPasswordLogsInWithIt() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.login_forot_pass);
		ForGetPassActivity forget = next(login, ForGetPassActivity.class);
		type(forget, R.id.register_tel, "13800138000");
		click(forget, R.id.register_get_code);
		waitFor(() -> MyApplication.getInstance().readObject("forgetCode") != null);
		type(forget, R.id.register_code, ((ForgetPassPhoneCode) MyApplication.getInstance().readObject("forgetCode")).getValidateCode());
		type(forget, R.id.register_pass1, "newpass");
		type(forget, R.id.register_pass2, "newpass");
		clickText(forget, "确定");
		waitFor(forget::isFinishing);
		// The reset screen's result intent is handed to the login screen by hand, since
		// Robolectric does not deliver it; login then signs in with the new password.
		Intent result = shadowOf(forget).getResultIntent();
		shadowOf(login).receiveResult(new Intent(login, ForGetPassActivity.class), Activity.RESULT_OK, result);
		waitFor(login::isFinishing);
		assertEquals("newpass", MyApplication.getInstance().getLogin().getPassWord());
	}
}
