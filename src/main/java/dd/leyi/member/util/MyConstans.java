/*
 * Null check helper: objectNotNull is true for any non-null reference, including an empty string.
 */
package dd.leyi.member.util;

public class MyConstans {

	public static boolean objectNotNull(Object o) {
		return o != null;
	}
}
