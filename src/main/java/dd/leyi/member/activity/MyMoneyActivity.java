/*
 * Shows the member's cached balance above two tabs of income and expense details held in a
 * FragmentTabHost. Every touch goes through gestureDetector in dispatchTouchEvent before normal
 * dispatch, so a horizontal fling anywhere on the screen moves to the next or previous tab,
 * wrapping at both ends. currentView tracks the selected tab and is updated by both flings and
 * onTabChanged. The recharge button opens ChongZhiActivity.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.User;
import dd.leyi.member.fragment.FirstFragment;
import dd.leyi.member.fragment.SenctFragment;
import dd.leyi.member.util.FragmentTabHost;

public class MyMoneyActivity extends BaseActivity implements TabHost.OnTabChangeListener {
	
	@ViewInject(android.R.id.tabhost)
	FragmentTabHost mTabHost;
	
	@ViewInject(R.id.my_money)
	TextView tvNum;
	
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;
	
	User user;
	private View indicator = null;
	public static String[] tabNames = {"收入明细","支出明细"};
	int currentView = 0;
	/**
	 * Highest tab index, 1 for the two tabs; fling navigation wraps around it.
	 */
	private static int maxTabIndex = tabNames.length-1;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Fling thresholds in pixels and pixels per second: more than 120 px horizontal travel, at
	 * most 250 px vertical drift and more than 200 px/s.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_money);
		user = MyApplication.getInstance().getLogin();
		tvTitle.setTextColor(getResources().getColor(R.color.color_000000));
		tvTitle.setText("我的余额");
		tvNum.setText(String.valueOf(user.getAmount()));
		initTab();
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
	}
	
	private void initTab(){
		mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		// One indicator view per tab, labelled from tabNames; the tags "first" and "second"
		// identify the tabs.
		indicator = getIndicatorView(tabNames[0], R.layout.tab_item_first);
		mTabHost.addTab(mTabHost.newTabSpec("first").setIndicator(indicator), FirstFragment.class, null);
		
		indicator = getIndicatorView(tabNames[1], R.layout.tab_item_second);
		mTabHost.addTab(mTabHost.newTabSpec("second").setIndicator(indicator), SenctFragment.class, null);
		
		mTabHost.setOnTabChangedListener(this);
		
	}
	
	private View getIndicatorView(String tittle, int resId) {
		// Inflated without a parent; the layout must contain R.id.tabText.
		View v = getLayoutInflater().inflate(resId, null);

		TextView tv = (TextView) v.findViewById(R.id.tabText);
		tv.setText(tittle);
		return v;
	}
	
	@Override
	public void onTabChanged(String tabId) {
		// Keeps currentView in step with tapped tabs, so the next fling starts from the visible
		// tab.
		currentView = mTabHost.getCurrentTab();
	}
	
	public void changeTab(int index) {
		if (mTabHost != null) {
			mTabHost.setCurrentTab(index);
		}
	}
	
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
				try {
					// Too much vertical travel means the gesture is not a horizontal swipe.
					if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
						return false;
					}
					// right to left swipe
					if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE	&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						Log.i("test", "right");
						if (currentView == maxTabIndex) {
							currentView = 0;
						} else {
							currentView++;
						}
						mTabHost.setCurrentTab(currentView);
					} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						Log.i("test", "left");
						// A backward swipe from the first tab wraps to maxTabIndex.
						if (currentView == 0) {
							currentView = maxTabIndex;
						} else {
							currentView--;
						}
						mTabHost.setCurrentTab(currentView);
					}
				} catch (Exception e) {
				}
			return false;
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// If the detector reports the event as handled, it is dispatched as ACTION_CANCEL, so
		// child views drop the gesture.
		if (gestureDetector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	@OnClick(value = { R.id.my_money_chogzhi})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.my_money_chogzhi:
			// Starts the recharge screen without waiting for a result; tvNum is only set in
			// onCreate.
			Intent intent = new Intent(MyMoneyActivity.this,ChongZhiActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}
}
