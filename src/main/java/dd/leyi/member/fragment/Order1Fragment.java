/*
 * Presents the orders of one state as a list that refreshes when pulled down and loads the next
 * page when scrolled to the bottom. A tab index given at creation picks the state to request, the
 * host activity's cached list to show first, and the order-type label used when the list is empty.
 * The lifecycle methods set up the list, then either fill it from the host's cache or trigger a
 * fresh load. Each load runs through getPartnereList to the response handlers, which share the
 * page counter, the replace-or-append flag and the more-data flag with the refresh listener.
 */
package dd.leyi.member.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.library_listview_pulltofresh.ListViewScrollStateChanged;
import com.example.library_listview_pulltofresh.PullToRefreshBase;
import com.example.library_listview_pulltofresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.activity.MySendFileActivity;
import dd.leyi.member.activity.OrderDetailActivity;
import dd.leyi.member.adapter.OrderListAdapter;
import dd.leyi.member.eneity.RunOrder;
import dd.leyi.member.eneity.RunOrderList;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.TimeUtils;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述参考Order0Fragment
 */
public class Order1Fragment extends BaseFragment implements
        ListViewScrollStateChanged {
    public static final String INTENT_INT_INDEX = "intent_int_index";

    /**
     * Loaded from a string array resource in onCreate and indexed by tabIndex when building the
     * empty-list text, so tab indexes must stay within its length. As a static field it holds
     * whichever array the latest instance loaded.
     */
    public static String[] CAR_TYPE;

    /**
     * Builds the fragment with its tab index in the arguments bundle. onCreateView reads the index
     * back from there, so the fragment must be created with these arguments.
     */
    public static Order1Fragment getIntent(int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt(Order1Fragment.INTENT_INT_INDEX, tabIndex);
        Order1Fragment frag = new Order1Fragment();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Set from the arguments in onCreateView. The same number is the orderState request parameter,
     * the key into the host's run map, and the CAR_TYPE index.
     */
    private int tabIndex;

    MySendFileActivity activity;
    @ViewInject(R.id.order_list_pulltorefreshlistview)
    PullToRefreshListView mPullRefreshListView;
    @ViewInject(R.id.text_error)
    TextView tvError; // 没有数据或出错时显示
    OrderListAdapter adapter;
    User user;
    List<RunOrder> orderList;
    ListView listView;
    /**
     * The refresh listener writes this paging state, and the response handlers read it. isUpdate
     * true means the next result replaces orderList; false means it is appended.
     */
    boolean hasMoreData = true;
    boolean isUpdate = true;
    /**
     * Zero-based index of the last page requested; the request's skip is this times pageSize.
     */
    int pageNo = 0;
    int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a MySendFileActivity, whose run map onResume reads.
        activity = (MySendFileActivity) getActivity();
        // Taken once at creation; each request sends this user's member id.
        user = MyApplication.getInstance().getLogin();
        CAR_TYPE = getResources().getStringArray(R.array.my_send_file_type);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this, R.layout.fragment_order_item);
        tabIndex = getArguments().getInt(INTENT_INT_INDEX);
        // A fresh list and a null adapter make the next successful response or cache read build
        // the adapter anew for this view.
        orderList = new ArrayList<RunOrder>();
        adapter = null;
        System.out.println("sssssss" + tabIndex);
        mPullRefreshListView.setPullRefreshEnabled(true);// 下拉刷新
        mPullRefreshListView.setPullLoadEnabled(false);// 上拉加载
        mPullRefreshListView.setScrollLoadEnabled(true);// 滑动加载 底部加载
        mPullRefreshListView.setListViewScrollStateCallBack(this);
        listView = mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setLastUpdatedLabel(TimeUtils
                .timeFormat(TimeUtils.getCurrentDateDetail()));
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        if (Util.isNetworkConnected(activity)) {
                            mPullRefreshListView.setVisibility(View.VISIBLE);
                            tvError.setVisibility(View.GONE);
                            // A pull-down goes back to page 0 and asks for a replacement, so the
                            // earlier rows are cleared when the response arrives.
                            pageNo = 0;
                            isUpdate = true;
                            hasMoreData = true;
                            getPartnereList();
                        } else {
                            // With no connection, the list is hidden and the network message is
                            // shown in its place, and no request is sent.
                            mPullRefreshListView.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("暂无网络连接，请检查您的网络");
                        }
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        if (Util.isNetworkConnected(activity)) {
                            mPullRefreshListView.setVisibility(View.VISIBLE);
                            tvError.setVisibility(View.GONE);
                            // The next page is requested by advancing pageNo first; on failure
                            // onFaileResult steps it back. From pageNo 1 the request is skip 20,
                            // limit 10, and a failure restores 1.
                            pageNo++;
                            isUpdate = false;
                            hasMoreData = true;
                            getPartnereList();
                        } else {
                            mPullRefreshListView.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("暂无网络连接，请检查您的网络");
                        }
                    }

                });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(activity,
                        OrderDetailActivity.class);
                // The list position indexes orderList directly. Both the id and the full order go
                // to the detail screen.
                intent.putExtra("id", orderList.get(position).getId());
                intent.putExtra("runOrder", orderList.get(position));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        List<RunOrder> listTemp = new ArrayList<RunOrder>();
        // The host activity holds cached lists per tab, keyed by tabIndex. A non-empty entry is
        // shown right away and no request is made.
        listTemp = activity.getRunMap().get(tabIndex);
        if (listTemp != null && listTemp.size() > 0) {
            // 已有缓存记录则直接显示
            if (orderList == null) {
                orderList = new ArrayList<RunOrder>();
            }
            // Clearing first and then adding the cached rows means a repeated onResume shows each
            // cached row once, not twice.
            orderList.clear();
            orderList.addAll(listTemp);
            if (adapter == null) {
                adapter = new OrderListAdapter(activity, orderList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // The cache size decides the paging state; pageNo names the last page loaded. With
            // pageSize 10, 30 cached orders give pageNo 2 and keep loading enabled. 34 orders give
            // pageNo 3, and the leftover 4 mark a partial last page, so loading more is switched off.
            pageNo = (listTemp.size() - 1) / pageSize;
            if (listTemp.size() % pageSize != 0) {
                hasMoreData = false;
            } else {
                hasMoreData = true;
            }
            // Both indicators are finished and the more-data flag is pushed to the list, so the
            // list's load-more state matches the cached row count.
            mPullRefreshListView.onPullDownRefreshComplete();
            mPullRefreshListView.onPullUpRefreshComplete();
            mPullRefreshListView.setHasMoreData(hasMoreData);
            // 设置最近更新时间
            mPullRefreshListView.setLastUpdatedLabel(TimeUtils
                    .timeFormat(TimeUtils.getCurrentDateDetail()));
        } else {
            // An empty or missing cache triggers the list's own refresh so that the first page is
            // loaded. Without a network connection, the error text is shown instead.
            if (Util.isNetworkConnected(activity)) {
                mPullRefreshListView.doPullRefreshing(true, 3);
            } else {
                mPullRefreshListView.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("暂无网络连接，请检查您的网络");
            }
        }
    }

    /*
     * 请求订单列表
     */
    void getPartnereList() {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("l_ser", "7");
        rp.addBodyParameter("memberId", user.getMemberId());
        rp.addBodyParameter("limit", String.valueOf(pageSize));
        // The offset comes from the page number: pageNo 4 with pageSize 10 sends skip 40 and limit
        // 10.
        rp.addBodyParameter("skip", String.valueOf(pageNo * pageSize));
        // The tab index is sent as the order state, so each tab fetches only its own kind of
        // order.
        rp.addBodyParameter("orderState", String.valueOf(tabIndex));
        MyApplication
                .getInstance()
                .getHttpUtilsInstance()
                .send(HttpRequest.HttpMethod.POST, "http://service.example:18012/dd/appMemberSer", rp,
                        new MyRequestCallBack(this, 1, false));
    }

    @Override
    public void onSuccessResult(String result, int flag) {
        switch (flag) {
            case 1:
                RunOrderList runOrderList = RunOrderList.parseToT(result,
                        RunOrderList.class);
                // A response that cannot be parsed, or one with no order list, goes to the final
                // branch and shows the tab's empty-list text.
                if (MyConstans.objectNotNull(runOrderList)
                        && MyConstans.objectNotNull(runOrderList.getRunOrderList())) {
                    // Only code "00" adds rows. "99" shows a fixed busy message, and any other
                    // code shows the server's description inline and in a toast.
                    if (runOrderList.getRsp_code().equals("00")) {
                        // Fewer rows than pageSize marks the last page. 4 rows returned turns
                        // hasMoreData off, while a full page of 10 keeps loading enabled.
                        if (runOrderList.getRunOrderList().size() < pageSize)
                            hasMoreData = false;
                        if (isUpdate) {
                            orderList.clear();
                        }
                        orderList.addAll(runOrderList.getRunOrderList());
                        // After a refresh that returns no rows, the list is hidden and the text
                        // names the tab's order type from CAR_TYPE.
                        if (orderList.size() == 0) {
                            mPullRefreshListView.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("暂无" + CAR_TYPE[tabIndex] + "订单");
                        } else {
                            tvError.setVisibility(View.GONE);
                        }
                        // The adapter is made over the list on the first successful response;
                        // later refreshes and appends only redraw it.
                        if (adapter == null) {
                            adapter = new OrderListAdapter(activity, orderList);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Returning to the top happens only after a full refresh, so appended
                        // pages do not move the user's scroll position.
                        if (isUpdate) {
                            listView.setSelection(0);
                        }
                        // Both indicators are finished, since this response may answer either a
                        // pull-down or a bottom load.
                        mPullRefreshListView.onPullDownRefreshComplete();
                        mPullRefreshListView.onPullUpRefreshComplete();
                        mPullRefreshListView.setHasMoreData(hasMoreData);
                        mPullRefreshListView.setLastUpdatedLabel(TimeUtils
                                .timeFormat(TimeUtils.getCurrentDateDetail()));
                    } else if (runOrderList.getRsp_code().equals(
                            "99")) {
                        // A busy-server reply hides the list and stops both indicators without
                        // changing orderList or the paging flags.
                        mPullRefreshListView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("系统繁忙，请稍后再试！" + "\n");
                        mPullRefreshListView.onPullDownRefreshComplete();
                        mPullRefreshListView.onPullUpRefreshComplete();
                    } else {
                        mPullRefreshListView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(runOrderList.getRsp_desc());
                        ToastUtils.getInstance().showNormalToast(activity,
                                runOrderList.getRsp_desc());
                        mPullRefreshListView.onPullDownRefreshComplete();
                        mPullRefreshListView.onPullUpRefreshComplete();
                    }
                } else {
                    mPullRefreshListView.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("暂无" + CAR_TYPE[tabIndex] + "订单");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void nowState(int scrollState) {

    }

    @Override
    public void onFaileResult(String result, int flag) {
        // Stopping both indicators ends whichever load was running before the toast is shown.
        mPullRefreshListView.onPullDownRefreshComplete();
        mPullRefreshListView.onPullUpRefreshComplete();
        // Only an append advanced pageNo, so only an append is rolled back. After a failed refresh
        // pageNo stays at 0.
        if (!isUpdate) pageNo--;
        ToastUtils.getInstance().showNormalToast(activity, "系统繁忙，请稍后再试！");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 0 reloads from the first page; every other result
        // leaves the list unchanged.
        if (resultCode== Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    pageNo = 0;
                    mPullRefreshListView.doPullRefreshing(true, 3);
                    break;

                default:
                    break;
            }
        }
    }
}
