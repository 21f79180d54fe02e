package com.example.library_listview_pulltofresh;

import android.content.Context;
import android.util.AttributeSet;

/** Pull-to-refresh over a SwipeListView. */
public class PullToRefreshSwipeListView extends PullToRefreshBase<SwipeListView> {

	public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected SwipeListView createRefreshableView(Context context) {
		return new SwipeListView(context);
	}
}
