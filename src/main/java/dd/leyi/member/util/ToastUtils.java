/*
 * Keeps one toast on screen at a time: the lazily created shared instance cancels the previous
 * toast before showing the next.
 */
package dd.leyi.member.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	private static ToastUtils instance;
	private Toast toast;

	public static ToastUtils getInstance() {
		if (instance == null) {
			instance = new ToastUtils();
		}
		return instance;
	}

	/**
	 * 新提示替换上一条，不排队
	 */
	public void showNormalToast(Context context, String message) {
		if (toast != null) {
			toast.cancel();
		}
		// The application context keeps the stored toast from holding on to the calling activity.
		toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
		toast.show();
	}
}
