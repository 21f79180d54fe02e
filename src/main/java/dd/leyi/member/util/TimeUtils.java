/*
 * Converts between epoch milliseconds and date strings through SimpleDateFormat in the device's
 * default time zone; getServerTime1 and timecha share the yyyy-MM-dd HH:mm:ss pattern.
 */
package dd.leyi.member.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

	public static long getCurrentDateDetail() {
		return System.currentTimeMillis();
	}

	/**
	 * 下拉刷新的更新时间
	 */
	public static String timeFormat(long time) {
		return getTime(time, "MM-dd HH:mm");
	}

	/**
	 * 毫秒转为pattern格式，null时为空串
	 */
	public static String getTime(Long time, String pattern) {
		if (time == null) {
			return "";
		}
		// A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared.
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/**
	 * pattern格式转为毫秒，格式不对时为0
	 */
	public static long getTime(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(date).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	public static String getTimeFormt(Long time) {
		return getTime(time, "yyyy-MM-dd");
	}

	public static String getCurrentTime() {
		return getTime(System.currentTimeMillis(), "yyyy-MM-dd");
	}

	public static String getServerTime1() {
		return getTime(System.currentTimeMillis(), SERVER_TIME);
	}

	/**
	 * 两个getServerTime1()时间相差的分钟数
	 */
	public static long timecha(String start, String end) {
		// Integer division truncates: two times 90 seconds apart give 1, and an end before the
		// start gives a negative count.
		return (getTime(end, SERVER_TIME) - getTime(start, SERVER_TIME)) / 60000;
	}
}
