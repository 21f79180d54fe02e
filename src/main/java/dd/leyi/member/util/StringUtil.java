/*
 * Blank test: null, "" and whitespace-only values such as "  " count as empty, judged by the
 * object's toString.
 */
package dd.leyi.member.util;

public class StringUtil {

	/**
	 * null或去空格后为空
	 */
	public static boolean isEmpty(Object o) {
		return o == null || o.toString().trim().length() == 0;
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}
}
