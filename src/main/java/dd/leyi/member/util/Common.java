/*
 * Shared constants: the message content URI that SmsContent queries, and a download folder under
 * external storage whose path is fixed once, when the class loads.
 */
package dd.leyi.member.util;

import android.net.Uri;
import android.os.Environment;

public class Common {
	/** 短信 */
	public static final Uri SMS_INBOX = Uri.parse("content://sms/");
	/** 安装包下载目录 */
	public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/ddpaotui/download";
}
