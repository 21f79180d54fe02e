// Replacement of the shizhefei ScrollBar: the bar an Indicator draws under its current tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ScrollBar {

	enum Gravity {
		BOTTOM
	}

	/** Draws the bar at the bottom of the tab's box. */
	void draw(Canvas canvas, Rect tab);
}
