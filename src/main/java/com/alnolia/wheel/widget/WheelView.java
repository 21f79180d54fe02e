package com.alnolia.wheel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.alnolia.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items; the current item sits in the middle. Dragging or flinging
 * scrolls it, and it always comes to rest on an item.
 */
public class WheelView extends View {

	/** Twice the deceleration of a fling, in dp per second squared. */
	private static final float DECELERATION = 8000;

	private WheelViewAdapter adapter;
	private int visibleItems = 5;
	private int currentItem;
	/** How far the items are moved down from the rest position of the current item. */
	private int scrollingOffset;
	private boolean scrolling;
	private Drawable centerDrawable;
	private GradientDrawable topShadow, bottomShadow;
	/** The visible items (and one more at each end), first of them the item at firstItem. */
	private final LinearLayout itemsLayout;
	private int firstItem, itemHeight, builtWidth = -1;
	private boolean dirty = true;
	private float lastY;
	private VelocityTracker velocityTracker;
	private ValueAnimator animator;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidateItems();
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidateItems();
		requestLayout();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	public void setWheelForeground(int resource) {
		centerDrawable = getResources().getDrawable(resource);
		invalidate();
	}

	public void setShadowColor(int start, int middle, int end) {
		int[] colors = { start, middle, end };
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		invalidate();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		invalidateItems();
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Makes index the current item (ignored when out of range) and tells the changing listeners. */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidateItems();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void invalidateItems() {
		dirty = true;
		invalidate();
	}

	private void buildItems(int width) {
		itemsLayout.removeAllViews();
		int count = adapter == null ? 0 : adapter.getItemsCount();
		int half = visibleItems / 2 + 1;
		firstItem = Math.max(0, currentItem - half);
		for (int i = firstItem; i <= currentItem + half && i < count; i++) {
			itemsLayout.addView(adapter.getItem(i, null, itemsLayout));
		}
		itemsLayout.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : 0, 0);
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
		if (itemsLayout.getChildCount() > 0) {
			itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
		}
		builtWidth = width;
		dirty = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		buildItems(width);
		setMeasuredDimension(resolveSize(Math.max(width, itemsLayout.getMeasuredWidth()), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth(), height = getHeight();
		if (dirty || builtWidth != width) {
			buildItems(width);
		}
		int top = (height - itemHeight) / 2;
		canvas.save();
		canvas.translate(0, top + scrollingOffset - (currentItem - firstItem) * itemHeight);
		itemsLayout.draw(canvas);
		canvas.restore();
		if (centerDrawable != null) {
			centerDrawable.setBounds(0, top, width, top + itemHeight);
			centerDrawable.draw(canvas);
		}
		if (topShadow != null) {
			topShadow.setBounds(0, 0, width, top);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, top + itemHeight, width, height);
			bottomShadow.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null || itemHeight == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			stopAnimation();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = (int) (event.getY() - lastY);
			if (delta != 0) {
				if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				lastY += delta;
				doScroll(delta);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getYVelocity();
			// the distance covered while slowing down at a constant rate
			int fling = (int) (velocity * Math.abs(velocity) / (DECELERATION * getResources().getDisplayMetrics().density));
			velocityTracker.recycle();
			velocityTracker = null;
			settle(fling);
			break;
		}
		return true;
	}

	/** Moves the items by delta pixels; the item nearest the middle becomes the current one. */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int last = adapter.getItemsCount() - 1;
		int item = Math.max(0, Math.min(last, currentItem - Math.round((float) scrollingOffset / itemHeight)));
		scrollingOffset -= (currentItem - item) * itemHeight;
		scrollingOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollingOffset));
		setCurrentItem(item);
		invalidate();
	}

	/** Runs on by the fling distance, then comes to rest on the item nearest the middle. */
	private void settle(int fling) {
		int last = adapter.getItemsCount() - 1;
		int target = Math.max(0, Math.min(last, currentItem - Math.round((float) (scrollingOffset + fling) / itemHeight)));
		int distance = (currentItem - target) * itemHeight - scrollingOffset;
		if (distance == 0) {
			finishScrolling();
			return;
		}
		final ValueAnimator settling = ValueAnimator.ofInt(0, distance);
		settling.setInterpolator(new DecelerateInterpolator());
		settling.setDuration(Math.min(600, 150 + Math.abs(distance)));
		settling.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			int done;

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				doScroll(value - done);
				done = value;
			}
		});
		settling.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (animator == settling) {
					animator = null;
					finishScrolling();
				}
			}
		});
		animator = settling;
		settling.start();
	}

	private void stopAnimation() {
		if (animator != null) {
			ValueAnimator running = animator;
			animator = null;
			running.cancel();
		}
	}

	private void finishScrolling() {
		scrollingOffset = 0;
		invalidate();
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}
}
