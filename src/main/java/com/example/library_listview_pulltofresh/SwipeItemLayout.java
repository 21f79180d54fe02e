package com.example.library_listview_pulltofresh;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/** A list row whose content slides left to show a menu lying to its right. */
public class SwipeItemLayout extends FrameLayout {

	private final View contentView, menuView;
	private final Interpolator closeInterpolator, openInterpolator;
	/** How far the content is moved left, 0 (closed) to the menu's width (open). */
	private int offset;
	private ValueAnimator animator;

	public SwipeItemLayout(View contentView, View menuView, Interpolator closeInterpolator,
			Interpolator openInterpolator) {
		super(contentView.getContext());
		this.contentView = contentView;
		this.menuView = menuView;
		this.closeInterpolator = closeInterpolator != null ? closeInterpolator : new DecelerateInterpolator();
		this.openInterpolator = openInterpolator != null ? openInterpolator : new DecelerateInterpolator();
		addView(contentView);
		addView(menuView);
	}

	int getOffset() {
		return offset;
	}

	boolean isOpen() {
		return offset > menuView.getMeasuredWidth() / 2;
	}

	/** Whether x (in the row's coordinates) falls on the visible part of the menu. */
	boolean onMenu(float x) {
		return offset > 0 && x >= getWidth() - offset;
	}

	void setOffset(int offset) {
		this.offset = Math.max(0, Math.min(menuView.getMeasuredWidth(), offset));
		place();
	}

	void smoothOpen(boolean open) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(offset, open ? menuView.getMeasuredWidth() : 0);
		animator.setInterpolator(open ? openInterpolator : closeInterpolator);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = contentView.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(contentView.getMeasuredWidth(), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		place();
	}

	private void place() {
		int width = getMeasuredWidth(), height = getMeasuredHeight();
		contentView.layout(-offset, 0, width - offset, height);
		menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
	}
}
