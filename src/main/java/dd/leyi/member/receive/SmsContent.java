/*
 * Whenever the observer is notified, it reads the newest received message and copies that
 * message's first run of digits into the code field. It queries Common.SMS_INBOX for message
 * bodies only.
 */
package dd.leyi.member.receive;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.widget.EditText;

import dd.leyi.member.util.Common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收到短信时把最新一条收件箱短信里的验证码填入输入框
 */
public class SmsContent extends ContentObserver {
	private Activity activity;
	private EditText codeField;

	public SmsContent(Activity activity, Handler handler, EditText codeField) {
		super(handler);
		this.activity = activity;
		this.codeField = codeField;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// Type 1 selects received messages and date desc puts the newest first, so only the first
		// row needs to be read.
		Cursor cursor = activity.getContentResolver().query(Common.SMS_INBOX, new String[] { "body" }, "type = ?",
				new String[] { "1" }, "date desc");
		// query returns null when the provider cannot be reached.
		if (cursor == null) {
			return;
		}
		if (cursor.moveToFirst()) {
			// Takes the first run of four or more digits; if there is none, the field is left
			// unchanged.
			Matcher matcher = Pattern.compile("\\d{4,}").matcher(cursor.getString(0));
			if (matcher.find()) {
				codeField.setText(matcher.group());
			}
		}
		cursor.close();
	}
}
