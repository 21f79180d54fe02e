/*
 * Shows photos from the given URLs in a full-screen popup pager, opening at the given position and
 * anchored to the thumbnail strip. The SamplePagerAdapter receives the popup, pager, popup view
 * and thumbnails, and it is configured before being set on the pager.
 */
package dd.leyi.member.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import dd.leyi.member.R;
import dd.leyi.member.adapter.SamplePagerAdapter;

import java.util.List;

/** Shows photos full screen in a popup pager; a tap shrinks the photo back onto its thumbnail. */
public class ImageShow {

	private static ImageShow instance;

	/**
	 * Creates the shared instance on the first call. It keeps no other state, so each
	 * initPopWindow call builds a fresh popup.
	 */
	public static ImageShow getInstance() {
		if (instance == null) {
			instance = new ImageShow();
		}
		return instance;
	}

	public void initPopWindow(Context context, int position, List<String> photoUrls, HorizontalListView thumbnails) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_viewpager, null);
		HackyViewPager viewPager = (HackyViewPager) view.findViewById(R.id.expanded_image);
		PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		SamplePagerAdapter adapter = new SamplePagerAdapter(context, photoUrls, popupWindow, viewPager, thumbnails);
		adapter.setAnimationFlag("2");
		adapter.setPopView(view);
		adapter.setPosition(position);
		// The adapter's position and flags are set before it is attached, and the current item is
		// set after it.
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);
		popupWindow.showAtLocation(thumbnails, Gravity.CENTER, 0, 0);
	}
}
