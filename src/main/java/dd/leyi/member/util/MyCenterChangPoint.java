package dd.leyi.member.util;

import android.content.Context;
import android.util.AttributeSet;

/** The pin fixed at the map centre while a via point is chosen. */
public class MyCenterChangPoint extends MyCenterStartPoint {

	public MyCenterChangPoint(Context context, AttributeSet attrs) {
		super(context, attrs, 0xfffa9233, "途");
	}
}
