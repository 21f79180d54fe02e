// Replacement of the shizhefei ColorBar: a plain coloured bar, centred under the tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ColorBar implements ScrollBar {

	private final Paint paint = new Paint();
	private final int height;
	private int width;

	/** height in pixels; BOTTOM is the only gravity. */
	public ColorBar(Context context, int color, int height, Gravity gravity) {
		paint.setColor(color);
		this.height = height;
	}

	/** In pixels; 0 (the default) is the tab's width. */
	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public void draw(Canvas canvas, Rect tab) {
		int w = width > 0 ? Math.min(width, tab.width()) : tab.width();
		canvas.drawRect(tab.centerX() - w / 2f, tab.bottom - height, tab.centerX() + w / 2f, tab.bottom, paint);
	}
}
