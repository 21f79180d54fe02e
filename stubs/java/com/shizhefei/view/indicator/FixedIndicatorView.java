// Replacement of the shizhefei FixedIndicatorView: tabs of equal width in a row, with the scroll bar under the current one.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {

	private ScrollBar scrollBar;
	private int position;
	private float offset;

	public FixedIndicatorView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public FixedIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	@Override
	public void setScrollBar(ScrollBar scrollBar) {
		this.scrollBar = scrollBar;
		invalidate();
	}

	@Override
	public void setViewPager(final ViewPager viewPager, IndicatorViewPager.IndicatorPagerAdapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int item = i;
			View tab = adapter.getViewForTab(i, null, this);
			tab.setOnClickListener(v -> viewPager.setCurrentItem(item));
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		select(viewPager.getCurrentItem());
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				FixedIndicatorView.this.position = position;
				offset = positionOffset;
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
	}

	private void select(int item) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == item);
		}
		position = item;
		offset = 0;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (scrollBar == null || position >= getChildCount()) {
			return;
		}
		View from = getChildAt(position);
		View to = position + 1 < getChildCount() ? getChildAt(position + 1) : from;
		int left = Math.round(from.getLeft() + (to.getLeft() - from.getLeft()) * offset);
		int right = Math.round(from.getRight() + (to.getRight() - from.getRight()) * offset);
		scrollBar.draw(canvas, new Rect(left, 0, right, getHeight()));
	}
}
