// Replacement of the shizhefei Indicator: a tab strip bound to a ViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.view.ViewPager;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

	void setScrollBar(ScrollBar scrollBar);

	/** One tab per page from adapter.getViewForTab; a tapped tab shows its page; the bar follows the pager. */
	void setViewPager(ViewPager viewPager, IndicatorViewPager.IndicatorPagerAdapter adapter);
}
