package com.alnolia.wheel.widget;

/** Told when a wheel starts and stops scrolling. */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
