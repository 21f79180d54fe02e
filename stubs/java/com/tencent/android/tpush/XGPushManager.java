// Stand-in for the XG push SDK's XGPushManager: registration answers with a device token made from the device's id; no push service exists here.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XGPushManager {

	public static void registerPush(Context context) {
		registerPush(context, null);
	}

	public static void registerPush(Context context, final XGIOperateCallback callback) {
		final String token = deviceToken(context);
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token, 0));
		}
	}

	public static void unregisterPush(Context context) {
	}

	/** 40 hex digits, from the package name and the device's id. */
	private static String deviceToken(Context context) {
		String id = context.getPackageName() + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(id.getBytes(StandardCharsets.UTF_8));
			return String.format("%040x", new BigInteger(1, sha1));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
