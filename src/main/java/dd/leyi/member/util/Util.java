/*
 * Device and app helpers: network state from ConnectivityManager, and the app's own version code
 * and name from PackageManager, where a package that cannot be found yields an empty string.
 */
package dd.leyi.member.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

public class Util {

	/**
	 * 隐藏WebView的缩放按钮
	 */
	public static void setZoomControlGone(WebView view) {
		view.getSettings().setDisplayZoomControls(false);
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo gives null, which counts as not connected.
		return info != null && info.isConnected();
	}

	public static String getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// The version code is returned as its decimal text; for example, 12 becomes "12".
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	public static String getAppVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
