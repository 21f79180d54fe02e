/*
 * Shows the member's send records as five swipeable tabs. onCreate loads the tab labels from a
 * string array resource and builds one fragment for each index from 0 to 4. It then wires an
 * indicator with a sliding underline to the pager through IndicatorViewPager and the inner
 * adapter, which pairs each label with the fragment at the same index. The activity also keeps a
 * map of RunOrder lists keyed by string, which other code reads and fills through getRunMap and
 * setRunMap; onDestroy empties it. The top-right button opens the order search screen.
 */
package dd.leyi.member.activity;

import android.content.Intent;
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
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.wfs.util.ScreenUtils;

import dd.leyi.member.R;
import dd.leyi.member.eneity.RunOrder;
import dd.leyi.member.fragment.Order0Fragment;
import dd.leyi.member.fragment.Order1Fragment;
import dd.leyi.member.fragment.Order2Fragment;
import dd.leyi.member.fragment.Order3Fragment;
import dd.leyi.member.fragment.Order4Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 我的发件记录
 */
public class MySendFileActivity extends BaseActivity  implements IndicatorViewPager.OnIndicatorPageChangeListener{
    //viewpage处理
    @ViewInject(R.id.car_indicator)
    Indicator indicator;                                            //头信息导航
    @ViewInject(R.id.car_viewPager)
    SViewPager viewPager;                                            //viewPager
    @ViewInject(R.id.tv_top_tittle)
    TextView tvTitleName;                                           //标题控件
    private IndicatorViewPager indicatorViewPager;                  //viewPager 对象
    /**
     * Keyed store of order lists; setRunMap overwrites any list already stored under the same key.
     */
    Map<String, List<RunOrder>> runMap = new HashMap<String, List<RunOrder>>();
    List<Fragment> fragmentsList = new ArrayList< Fragment>();
    /**
     * Static, so each new instance reassigns it in onCreate and it keeps the last labels loaded.
     */
    public static String[] CAR_TYPE = null;                         //头部选项卡
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_fajian_jilu_activity);
        tvTitleName.setText("发件记录");
        tvTitleName.setTextColor(getResources().getColor(R.color.color_000000));
        CAR_TYPE = getResources().getStringArray(R.array.my_send_file_type);//初始化头部选项卡
        // A fragment's position in this list is the tab it appears under, so the add order must
        // match the label order in the string array.
        fragmentsList.add(Order0Fragment.getIntent(0));//初始化各页面
        fragmentsList.add(Order1Fragment.getIntent(1));
        fragmentsList.add(Order2Fragment.getIntent(2));
        fragmentsList.add(Order3Fragment.getIntent(3));
        fragmentsList.add(Order4Fragment.getIntent(4));
        ColorBar cb;
        cb = new ColorBar(MySendFileActivity.this, 0xff31a43b, 4,ScrollBar.Gravity.BOTTOM);
        // One fifth of the screen width, so the bar spans one of the five tabs; on a
        // 1080-pixel-wide screen it is 216 pixels.
        cb.setWidth(ScreenUtils.getScreenWidth(MySendFileActivity.this) / 5);
        indicator.setScrollBar(cb);
        viewPager.setCanScroll(true);	//每个页面之间是否可以滑动
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setPageOffscreenLimit(0);//预加载几页
        // The adapter takes its tab count from the label array, while its pages come from
        // fragmentsList at the same position.
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), CAR_TYPE));
        indicatorViewPager.setOnIndicatorPageChangeListener(MySendFileActivity.this);
    }
    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {		//页面滑动中

    }
    // 适配器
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
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_textview, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every page may have changed, so on a data-set
            // change it removes and re-adds pages instead of keeping them.
            return PagerAdapter.POSITION_NONE;
        }
    }
    @Override
    @OnClick(R.id.tv_top_right)
    public void onClick(View v) {
        super.onClick(v);
        // The base handler runs first for every click; only the top-right button goes on to open
        // the search screen.
        if (v.getId() != R.id.tv_top_right) {
            return;
        }
        Intent intent = new Intent(this,OrderSearchActivity.class);
        startActivity(intent);
    }

    public Map<String, List<RunOrder>> getRunMap() {
        return runMap;
    }

    public void setRunMap(String tabIntent ,List<RunOrder> runOrdersList){
        this.runMap.put(tabIntent,runOrdersList);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared order store when the screen is destroyed.
        runMap.clear();
    }
}
