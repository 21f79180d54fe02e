/*
 * Hosts three MyGetFileFragment pages in a swipeable view pager, with a tab indicator whose labels
 * come from R.array.my_get_file_type. The fragments are created up front for indexes 0 to 2, and
 * the adapter hands out those same instances. The page count comes from the label array, so the
 * array must have no more than three entries or getFragmentForPage goes out of range. runMap holds
 * RunOrder lists keyed by a tab string for the activity's lifetime and is reached through
 * getRunMap and setRunMap.
 */
package dd.leyi.member.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import com.shizhefei.view.viewpager.SViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.wfs.util.ScreenUtils;

import dd.leyi.member.R;
import dd.leyi.member.eneity.RunOrder;
import dd.leyi.member.fragment.MyGetFileFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGetFileActivity extends BaseActivity implements IndicatorViewPager.OnIndicatorPageChangeListener{
	@ViewInject(R.id.car_indicator)
	Indicator 			indicator;
	@ViewInject(R.id.car_viewPager)
	SViewPager			viewPager;
	 @ViewInject(R.id.tv_top_tittle)
	 TextView textView;
	/**
	 * Static field, overwritten from resources on each onCreate.
	 */
	public static String[]			CAR_TYPE;
	Map<String,List<RunOrder>> runMap = new HashMap<String, List<RunOrder>>(); 
	List<Fragment>							fragmentsList = new ArrayList<Fragment>();
	private IndicatorViewPager indicatorViewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_shoujian_jilu_activity);
		textView.setText("收件记录");
		// The index passed to each fragment is its page position.
		for(int i=0;i<3;i++){
			fragmentsList.add(MyGetFileFragment.getIntent(i));
		}
		textView.setTextColor(getResources().getColor(R.color.color_000000));
		CAR_TYPE = getResources().getStringArray(R.array.my_get_file_type);
		// A green bar of size 4 sits under the selected tab; its width is one fifth of the screen,
		// for example 216 px on a 1080 px screen.
		ColorBar cb = new ColorBar(this, 0xff31a43b, 4, ScrollBar.Gravity.BOTTOM);
		cb.setWidth(ScreenUtils.getScreenWidth(this)/5);
		indicator.setScrollBar(cb);
		viewPager.setCanScroll(true);
		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		// An offscreen limit of 0 asks the pager to keep no extra pages alive next to the current
		// one.
		indicatorViewPager.setPageOffscreenLimit(0);
		indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(),
				CAR_TYPE));
		indicatorViewPager.setOnIndicatorPageChangeListener(this);
	}

	@Override
	public void onIndicatorPageChange(int preItem, int currentItem) {
		System.out.println("sssssss"+currentItem);
	}
	
	
	  private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

	        private String[] tabNames;

	        public MyAdapter(FragmentManager fragmentManager, String[] tabNames) {
	            super(fragmentManager);
	            this.tabNames = tabNames;
	        }

	        @Override
	        public int getCount() {
	            return tabNames.length;
	        }

	        @Override
	        public View getViewForTab(int position, View convertView, ViewGroup container) {
	            // Tab views are reused and inflated only when none is supplied; the layout root is
	            // cast to TextView, so it must be one.
	            if (convertView == null) {
	                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_textview, container, false);
	            }
	            TextView textView = (TextView) convertView;
	            textView.setText(tabNames[position]);
	            return convertView;
	        }
	        @Override
	        public Fragment getFragmentForPage(int position) {
	            // Returns the instance created in onCreate for that index, so each page keeps a
	            // single fragment.
	            return fragmentsList.get(position);
	        }
	        
	        @Override
			public int getItemPosition(Object object) {
				// POSITION_NONE marks every page as changed, so the pager rebuilds pages whenever
				// the adapter reports a data change.
				return PagerAdapter.POSITION_NONE;
			}
	    }
	  
	  public Map<String,List<RunOrder>> getRunMap() {
		  return runMap;
	}
	  
	  /**
	   * A later call with the same key replaces the earlier list.
	   */
	  public void setRunMap(String tabIntent,List<RunOrder> runOrdersList) {
		  this.runMap.put(tabIntent, runOrdersList);
	}
}
