/*
 * Base for the app's Robolectric tests: each test gets its own server replacement, whose address
 * reaches the app through the dd.server system property. The helpers act on screens as a user
 * would, then run the main looper so posted work happens. next builds the screen an activity
 * started, and waitFor spins the looper until a background request's effect shows. post and login
 * talk to the server directly to set up or inspect its data.
 */
package dd.leyi.member;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wfs.util.SharedPreferencesUtils;

import dd.leyi.member.eneity.User;
import dd.leyi.server.MemberServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Starts the server replacement for each test and drives the app's screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected MemberServer server;

	@Before
	public void startServer() throws Exception {
		server = MemberServer.start(0);
		// Tests that point dd.server at an unreachable address may leave it there; it is
		// overwritten here before the next test.
		System.setProperty("dd.server", server.url());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper (and its clock) until the condition holds, or fails after 10 s. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// The 10 s deadline is real time, while each round advances looper time by 50 ms and
		// sleeps 10 ms so HTTP threads can deliver.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	/** The screen the activity started last, brought up. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		final Activity a = from;
		// peek leaves the intent in place until one exists; get then takes it, so a later next
		// call sees only a newer start.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A start of any other screen fails the test with that screen's class name.
		if (!intent.getComponent().getClassName().equals(expected.getName())) {
			fail("started " + intent.getComponent().getClassName());
		}
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		// performClick returns false when no listener handles the click, which fails the test
		// instead of passing silently.
		if (!v.performClick()) {
			fail("nothing handles the click");
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view showing this text: buttons wired by android:onClick alone carry no id. */
	protected static void clickText(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		if (v == null || !v.performClick()) {
			fail("no control " + text);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View find(View v, String text) {
		// Depth-first search for a clickable TextView whose text equals the given one exactly; the
		// first match in child order wins.
		if (v instanceof TextView && v.isClickable() && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Logs the seed member in the way LoginActivity leaves the app. */
	protected User login() throws Exception {
		return login("13800138000", "123456");
	}

	/** One request to the server replacement, as the app sends it. */
	protected String post(String... nameValues) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < nameValues.length; i += 2) {
			// Arguments alternate name and value, and only values are URL-encoded: post("l_ser",
			// "2", "memberId", "13800138000") sends l_ser=2&memberId=13800138000.
			body.append(i == 0 ? "" : "&").append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
		}
		// Every request goes to /dd/appMemberSer on the current server, and the reply body is read
		// as UTF-8.
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/dd/appMemberSer").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Logs this member in the way LoginActivity leaves the app. */
	protected User login(String phone, String password) throws Exception {
		User user = new Gson().fromJson(post("l_ser", "2", "memberId", phone, "password", password), User.class);
		// The typed password is set on the User before saving, next to the fields parsed from the
		// reply.
		user.setPassWord(password);
		MyApplication.getInstance().saveLogin(user);
		// Both the saved User and the isLogin preference are set.
		SharedPreferencesUtils.setParam(MyApplication.getInstance(), "isLogin", true);
		return user;
	}

	/** The phone book the contact pickers read: one contact, 李四 13712345678. */
	public static class PhoneBook extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER });
			c.addRow(new Object[] { 7, "李四", "13712345678" });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
