package dd.leyi.member.timehandler;

import java.text.SimpleDateFormat;

public class JudgeDate {

	/** Whether date is a real date written in pattern. */
	public static boolean isDate(String date, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			format.parse(date);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
