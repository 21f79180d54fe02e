// Replacement of the shizhefei IndicatorViewPager: binds an Indicator to a ViewPager of fragments.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {

	public interface OnIndicatorPageChangeListener {
		void onIndicatorPageChange(int preItem, int currentItem);
	}

	public interface IndicatorPagerAdapter {
		int getCount();

		View getViewForTab(int position, View convertView, ViewGroup container);

		PagerAdapter getPagerAdapter();
	}

	/** Tabs from getViewForTab; pages from getFragmentForPage, through a support FragmentPagerAdapter. */
	public static abstract class IndicatorFragmentPagerAdapter implements IndicatorPagerAdapter {

		private final FragmentPagerAdapter pagerAdapter;

		public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
			pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
				@Override
				public Fragment getItem(int position) {
					return getFragmentForPage(position);
				}

				@Override
				public int getCount() {
					return IndicatorFragmentPagerAdapter.this.getCount();
				}

				@Override
				public int getItemPosition(Object object) {
					return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
				}
			};
		}

		public abstract Fragment getFragmentForPage(int position);

		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_UNCHANGED;
		}

		@Override
		public PagerAdapter getPagerAdapter() {
			return pagerAdapter;
		}
	}

	private final Indicator indicator;
	private final ViewPager viewPager;
	private OnIndicatorPageChangeListener listener;
	private int current;

	public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
		this.indicator = indicator;
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int pre = current;
				current = position;
				if (listener != null) {
					listener.onIndicatorPageChange(pre, position);
				}
			}
		});
	}

	public void setPageOffscreenLimit(int limit) {
		viewPager.setOffscreenPageLimit(limit);
	}

	public void setAdapter(IndicatorPagerAdapter adapter) {
		viewPager.setAdapter(adapter.getPagerAdapter());
		current = viewPager.getCurrentItem();
		indicator.setViewPager(viewPager, adapter);
	}

	public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
		this.listener = listener;
	}
}
