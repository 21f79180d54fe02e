/*
 * Pages through image paths inside a popup gallery, loading each one into a zoomable PhotoView
 * through the application's bitmap loader. The owner passes in the popup, pager and thumbnail
 * strip, sets the animation flag, and then calls setPopView. When the flag is not "1", tapping a
 * photo measures the matching thumbnail with getScaleFinalBounds. The pager then animates back
 * onto that thumbnail, or fades out if measuring failed, and the popup is dismissed.
 */
package dd.leyi.member.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.util.HackyViewPager;
import dd.leyi.member.util.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class SamplePagerAdapter extends PagerAdapter {

	private List<String> picPathList = new ArrayList<String>();
	/**
	 * Holds the running close animation so that a new tap can cancel it; it is set back to null
	 * when the animation ends or is cancelled.
	 */
	private Animator mCurrentAnimator;
	private int mShortAnimationDuration = 300;
	private Context mContext = null;
	private LinearLayout hideLayout = null;
	private String mFlag = null;
	private HorizontalListView horizontalListView = null;
	private View popGalleryView = null;
	private PopupWindow popupWindow = null;
	public static int mIndex = 0;
	HackyViewPager viewPager;

	public SamplePagerAdapter(Context context, List<String> picPathList, PopupWindow pop,HackyViewPager viewPager,HorizontalListView horizontalListView) {
		this.mContext = context;
		this.popupWindow = pop;
		this.viewPager = viewPager;
		this.picPathList = picPathList;
		this.horizontalListView = horizontalListView;
	}

	public void setAnimationFlag(String str) {
		this.mFlag = str;
	}

	public void setPosition(int position) {
		this.mIndex = position;
	}

	/**
	 * Must be called after setAnimationFlag, because the flag is read only here. It must also run
	 * before any tap, because getScaleFinalBounds looks up the container inside this view. A flag
	 * other than "1" or "2" leaves hideLayout's visibility as it was inflated.
	 */
	public void setPopView(View view) {
		this.popGalleryView = view;

		hideLayout = (LinearLayout) popGalleryView.findViewById(R.id.hide_layout);

		if (null != mFlag && mFlag.equals("1")) {

			hideLayout.setVisibility(View.VISIBLE);
		} else if ("2".equals(mFlag)) {

			hideLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public int getCount() {
		return picPathList.size();
	}

	@Override
	public View instantiateItem(ViewGroup container, final int position) {
		// A new PhotoView is made for each page; destroyItem removes it, and isViewFromObject
		// relies on the page object being this same view.
		PhotoView photoView = new PhotoView(container.getContext());
		String pathString = picPathList.get(position);

		MyApplication.getInstance().getBitmapUtilsInstance().display(photoView, pathString);

		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// With flag "1", a tap only cancels a running animation and the popup stays open.
		if (null != mFlag && mFlag.equals("1")) {

			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

				@Override
				@SuppressLint("NewApi")
				public void onPhotoTap(View view, float x, float y) {
					if (mCurrentAnimator != null)
						mCurrentAnimator.cancel();

				}
			});
		} else {
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				@SuppressLint("NewApi")
				public void onPhotoTap(View view, float x, float y) {
					if (mCurrentAnimator != null)
						mCurrentAnimator.cancel();

					// Fills startBounds and startScaleFinal from the thumbnail at the same
					// position; false means no thumbnail rectangle could be read.
					boolean scaleResult = getScaleFinalBounds(position);

					AnimatorSet as = new AnimatorSet();

					ObjectAnimator containAlphaAnimator = ObjectAnimator.ofFloat(horizontalListView, "alpha", 0.0F, 1.0F);

					if (scaleResult) {

						// Single-value animators run from the pager's current x, y and scale to
						// the thumbnail's rectangle and scale, while the strip fades in from 0.
						ObjectAnimator animatorX = ObjectAnimator.ofFloat(viewPager, "x", new float[] { startBounds.left });
						ObjectAnimator animatorY = ObjectAnimator.ofFloat(viewPager, "y", new float[] { startBounds.top });

						ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(viewPager, "scaleX", new float[] { startScaleFinal });
						ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(viewPager, "scaleY", new float[] { startScaleFinal });
						as.play(containAlphaAnimator).with(animatorX).with(animatorY).with(animatorScaleX).with(animatorScaleY);
					} else {

						// Without thumbnail bounds, the pager fades to alpha 0.1 instead of
						// shrinking.
						ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(viewPager, "alpha", 0.1f);
						as.play(alphaAnimator).with(containAlphaAnimator);
					}
					as.setDuration(mShortAnimationDuration);
					as.setInterpolator(new DecelerateInterpolator());
					// End and cancel both clear the stored animator and dismiss the popup, so the
					// popup closes whichever way the animation stops.
					as.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							viewPager.clearAnimation();
							mCurrentAnimator = null;
							popupWindow.setFocusable(false);
							popupWindow.dismiss();
						}

						@Override
						public void onAnimationCancel(Animator animation) {
							viewPager.clearAnimation();
							mCurrentAnimator = null;
							popupWindow.setFocusable(false);
							popupWindow.dismiss();
						}
					});
					as.start();
					mCurrentAnimator = as;
				}

			});
		}
		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Written by getScaleFinalBounds and read by the tap listener; the values are meaningful only
	 * after it has returned true.
	 */
	Rect startBounds;
	float startScale;
	float startScaleFinal;

	/**
	 * Gets the thumbnail and the gallery container in the same coordinates. It then widens the
	 * thumbnail rectangle to the container's aspect ratio and records the scale that shrinks the
	 * container onto it. getChildAt returns null for an index that is not a current child, so the
	 * NullPointerException that follows is caught and reported as false.
	 */
	public boolean getScaleFinalBounds(final int iamgePosition) {

		View thumbView = horizontalListView.getChildAt(iamgePosition);
		startBounds = new Rect();
		final Rect finalBounds = new Rect();
		final Point globalOffset = new Point();

		boolean isok = false;
		try {
			thumbView.getGlobalVisibleRect(startBounds);
		} catch (Exception e) {
			return isok;
		}
		// The container's global origin goes into globalOffset, and subtracting it from both
		// rectangles puts them in the container's own coordinates.
		popGalleryView.findViewById(R.id.container).getGlobalVisibleRect(finalBounds, globalOffset);
		startBounds.offset(-globalOffset.x, -globalOffset.y);
		finalBounds.offset(-globalOffset.x, -globalOffset.y);

		// The container is relatively wider, so heights set the scale. Example: a 1080x1920
		// container and a 100x300 thumbnail give 0.5625 > 0.333, startScale 300/1920 = 0.15625 and
		// startWidth 168.75, so left and right each move out by 34.375, truncated by the int
		// fields.
		if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {

			startScale = (float) startBounds.height() / finalBounds.height();
			float startWidth = startScale * finalBounds.width();
			float deltaWidth = (startWidth - startBounds.width()) / 2;
			startBounds.left -= deltaWidth;
			startBounds.right += deltaWidth;
		} else {

			// Otherwise widths set the scale. Example: the same container with a 200x200 thumbnail
			// spanning 500 to 700 gives startScale ≈ 0.185, startHeight ≈ 355.6 and deltaHeight ≈
			// 77.8, so top becomes 422 and bottom 777.
			startScale = (float) startBounds.width() / finalBounds.width();
			float startHeight = startScale * finalBounds.height();
			float deltaHeight = (startHeight - startBounds.height()) / 2;
			startBounds.top -= deltaHeight;
			startBounds.bottom += deltaHeight;
		}
		startScaleFinal = startScale;
		isok = true;

		return isok;
	}
}
