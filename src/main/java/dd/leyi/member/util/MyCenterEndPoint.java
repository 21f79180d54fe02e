package dd.leyi.member.util;

import android.content.Context;
import android.util.AttributeSet;

/** The pin fixed at the map centre while the end point is chosen. */
public class MyCenterEndPoint extends MyCenterStartPoint {

	public MyCenterEndPoint(Context context, AttributeSet attrs) {
		super(context, attrs, 0xffff5000, "终");
	}
}
