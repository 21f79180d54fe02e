package com.wfs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存简单设置，按默认值/值的类型选择读写方法（String、Boolean）
 */
public class SharedPreferencesUtils {
	private static final String FILE_NAME = "share_data";

	public static void setParam(Context context, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}

	public static Object getParam(Context context, String key, Object defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		}
		return sp.getString(key, (String) defaultValue);
	}
}
