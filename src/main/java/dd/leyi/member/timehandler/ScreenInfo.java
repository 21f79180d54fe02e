/*
 * Reads the display height in pixels once, when the object is created; getHeight returns that
 * saved value.
 */
package dd.leyi.member.timehandler;

import android.app.Activity;

public class ScreenInfo {

	private final int height;

	public ScreenInfo(Activity activity) {
		height = activity.getResources().getDisplayMetrics().heightPixels;
	}

	/** Screen height in pixels. */
	public int getHeight() {
		return height;
	}
}
