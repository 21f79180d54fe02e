/*
 * Lays out every item of its adapter side by side and scrolls them horizontally by dragging.
 * onMeasure creates all the child views when there are none, measures each at its natural width
 * and sums the widths; onLayout then places them left to right. A GestureDetector handles touch: a
 * drag moves scrollX within the content width, and a tap finds the child under the point and
 * reports an item click. A new adapter or any data change calls reset, which drops the children so
 * that the next measure rebuilds them.
 */
package dd.leyi.member.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** A horizontal strip of all the adapter's views, dragged sideways; child i is item i. */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private final GestureDetector gestureDetector;
	/**
	 * Both notifications rebuild every view from the adapter; no view is reused.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on the down event makes onTouchEvent return true, so the detector
				// goes on receiving the rest of the gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// The maximum scroll is how far the last child's right edge plus the right padding
				// reaches past the view's width. For example, right edge 900, padding 0 and width
				// 400 give 500; content narrower than the view gives 0.
				int max = getChildCount() == 0 ? 0
						: Math.max(0, getChildAt(getChildCount() - 1).getRight() + getPaddingRight() - getWidth());
				// distanceX is positive when the finger moves left and is added to scrollX; the
				// result is clamped to the range from 0 to max.
				scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) distanceX)), 0);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Children keep their unscrolled positions, so the tap is shifted by scrollX: a
				// tap at 100 with a scrollX of 500 tests x = 600.
				int x = (int) e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						// The child index equals the adapter position, because the children are
						// added in adapter order and all at once.
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		reset();
	}

	@Override
	public View getSelectedView() {
		// No selection is kept: this returns null and setSelection does nothing.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void reset() {
		// Removing the views in layout avoids a layout request for each removal; a single
		// requestLayout follows.
		removeAllViewsInLayout();
		scrollTo(0, 0);
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are made only when none exist, so a plain remeasure keeps them. Every item gets
		// its own view; none is recycled.
		if (getChildCount() == 0 && adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				// A child without layout params gets the default ones.
				addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
			}
		}
		int width = 0, height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An UNSPECIFIED width lets each child take its natural width, while the height
			// follows this view's spec.
			measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		// resolveSize fits the wanted size to the parent's spec: 900 wanted under AT_MOST 400
		// gives 400.
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child sits at the top padding at its measured size and starts where the
			// previous one ended.
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
