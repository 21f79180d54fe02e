/*
 * Shows the logged-in user's credit score above two fragment tabs, a score detail list and a
 * reward and penalty rules page. Every touch on the screen goes first to a gesture detector in
 * dispatchTouchEvent, so a horizontal fling anywhere moves to the next or previous tab, wrapping
 * at both ends. currentView holds the tab index that the fling logic last chose.
 */
package dd.leyi.member.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.User;
import dd.leyi.member.fragment.CreditScoreDetailFragment;
import dd.leyi.member.fragment.CreditScoreJiangFaFragment;
import dd.leyi.member.util.FragmentTabHost;

/**
 * 信用值明细页面
 */
public class CreditScoreActivity extends BaseActivity implements
	TabHost.OnTabChangeListener {
    /**标题*/
    @ViewInject(R.id.tv_top_tittle)
    TextView tvTitle;
    /**积分*/
    @ViewInject(R.id.my_money)
    TextView tvNum;
    
    /**
     * Read once in onCreate; its credit score fills tvNum.
     */
    User user;
    // Tab名称
    public static String[] tabNames = new String[] { "信用值明细", "惩奖规则" };
    /**
     * With two names this is 1, the last index a fling can move to.
     */
    private static int maxTabIndex = tabNames.length - 1;
    // 声明TabHost作为tabs容器
    @ViewInject(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    
    /**
     * Reused for each tab's inflated indicator while initTab builds the tabs.
     */
    private View indicator = null;



    /**
     * Minimum horizontal travel in pixels for a fling to switch tabs.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * Vertical drift in pixels beyond which a fling does not switch tabs.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    /**
     * Minimum horizontal speed in pixels per second.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    
    /**
     * Only onFling changes this; switching tabs by tapping leaves it unchanged.
     */
    int currentView = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_score);
		
		user = MyApplication.getInstance().getLogin();
		
	    tvTitle.setTextColor(getResources().getColor(R.color.color_000000));
	    tvTitle.setText("信用积分");
	    tvNum.setText(user.getCreditScore());
	    
	    initTab();
	    
	    gestureDetector = new GestureDetector(new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        
	}
	
	 /**
	  * setup must run before addTab, because it tells the host which container the fragments are
	  * placed in.
	  */
	 private void initTab() {
	        // 为TabHost指定内容容器
	        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
	        // step 1，增加第一个Tab,显示内容是CreditScoreDetailFragment
	        indicator = getIndicatorView(tabNames[0],R.layout.tab_item_first);
	        mTabHost.addTab(mTabHost.newTabSpec("first").setIndicator(indicator),CreditScoreDetailFragment.class,null);
	        // step 2，增加第二个Tab,显示内容是CreditScoreJiangFaFragment
	        indicator = getIndicatorView(tabNames[1],R.layout.tab_item_second);
	        mTabHost.addTab(mTabHost.newTabSpec("second").setIndicator(indicator),CreditScoreJiangFaFragment.class,null);
	        
	        mTabHost.setOnTabChangedListener(this);
	    }
	 
	 /**
	  * Each tab layout must contain a view with id tabText to receive the title.
	  */
	 private View getIndicatorView(String title, int resId) {
	        View v = getLayoutInflater().inflate(resId, null);
	        TextView tv = (TextView)v.findViewById(R.id.tabText);
	        tv.setText(title);

	        return v;
	    }

	    @Override
	    public void onTabChanged(String tabId) {
	    }

	    // 切换到指定位置的Tab
	    public void changeTab(int pos) {
	        if (mTabHost != null) {
	            mTabHost.setCurrentTab(pos);
	        }

	    }
	    
	    /**
	     * When the detector reports an event as handled, the event is changed to ACTION_CANCEL so
	     * child views drop the gesture, yet it still passes through normal dispatch.
	     */
	    @Override
	    public boolean dispatchTouchEvent(MotionEvent ev) {
            if (gestureDetector.onTouchEvent(ev)) {
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }

            return super.dispatchTouchEvent(ev);
        }
	    
	    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
          @Override
          public boolean onFling(MotionEvent e1, MotionEvent e2,
                  float velocityX, float velocityY) {
              
              try {
                  // Any exception in the checks below ends the fling with no tab change.
                  if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                      return false;
                  // right to left swipe
                  if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                          && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                      Log.i("test", "right");
                      // Right to left moves forward and wraps from the last tab to 0; left to
                      // right moves back and wraps from 0 to maxTabIndex, so with two tabs each
                      // fling toggles between them.
                      if(currentView == maxTabIndex){
                          currentView = 0;
                      }else{
                          currentView ++;
                      }
                      mTabHost.setCurrentTab(currentView);

                  } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                          && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                      Log.i("test", "left");
                      if(currentView == 0){
                          currentView = maxTabIndex;
                      }else{
                          currentView --;
                      }
                      mTabHost.setCurrentTab(currentView);
                  }
                  
              } catch (Exception e) {
              }
              // Returning false means a fling is never reported as consumed.
              return false;
          }

      }

}
