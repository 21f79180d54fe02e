/*
 * Shows one tab of the member's orders as a paged pull-to-refresh list. The tab number arrives
 * through the fragment arguments, is sent to the server as orderState, and picks the label from
 * CAR_TYPE for the empty message. onResume either reuses the list the host activity keeps for this
 * tab in getRunMap or starts a pull-down refresh. Each refresh or load-more goes through
 * getPartnereList, whose reply comes back to onSuccessResult or onFaileResult with flag 1. The
 * refresh listener sets pageNo, isUpdate and hasMoreData before the request, and those callbacks
 * read them, so the three must stay in step.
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
import com.lidroid.xutils.HttpUtils;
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

public class Order2Fragment extends BaseFragment implements ListViewScrollStateChanged {
    /**
     * Static, so every instance of this class shares the array. Each onCreate reloads it from
     * resources and tabIndex indexes it, so it needs an entry for every tab number passed to
     * getIntent.
     */
    public static String[] CAR_TYPE;
    @ViewInject(R.id.order_list_pulltorefreshlistview)
    PullToRefreshListView mPullRefreshListView;
    @ViewInject(R.id.text_error)
    TextView tvError;
    ListView listView;
    /**
     * Backing list handed to the adapter. Later changes are made on this same list and followed by
     * notifyDataSetChanged, so it should not be swapped for a new list once the adapter exists.
     */
    List<RunOrder> orderList;
    OrderListAdapter adapter;
    MySendFileActivity activity;
    User user;
    private int tabIndex;
    /**
     * isUpdate is true for a pull-down refresh, which replaces the list, and false for a
     * load-more, which appends. hasMoreData tells the list view whether another page can be
     * requested.
     */
    boolean hasMoreData = true, isUpdate = true;
    /**
     * pageNo is zero-based and becomes the request offset pageNo * pageSize.
     */
    int pageNo = 0, pageSize = 10;

    public final static String INTENT_INT_INDEX = "intent_int_index";

    /**
     * Factory that stores the tab position in the arguments bundle, which onCreateView reads back
     * as tabIndex.
     */
    public static Order2Fragment getIntent(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_INT_INDEX, position);
        Order2Fragment fragment = new Order2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MySendFileActivity, whose getRunMap supplies the cached
        // lists used in onResume.
        activity = (MySendFileActivity) getActivity();
        user = MyApplication.getInstance().getLogin();
        CAR_TYPE = getResources().getStringArray(R.array.my_send_file_type);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this, R.layout.fragment_order_item);
        // The arguments must hold INTENT_INT_INDEX, so create the fragment through getIntent.
        tabIndex = getArguments().getInt(INTENT_INT_INDEX);
        orderList = new ArrayList<RunOrder>();
        // Reset so the first data load builds a new adapter for the freshly created list view.
        adapter = null;
        System.out.println("sssssss" + tabIndex);
        // 设置是否可以下拉刷新
        mPullRefreshListView.setPullRefreshEnabled(true);
        // 设置是否可以上拉刷新
        mPullRefreshListView.setPullLoadEnabled(false);
        // 设置是否可以自动加载
        mPullRefreshListView.setScrollLoadEnabled(true);
        mPullRefreshListView.setListViewScrollStateCallBack(this);

        listView = mPullRefreshListView.getRefreshableView();

        mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils
                .getCurrentDateDetail()));
        // 设置刷新时的listener
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull-down reloads from the first page. Without a connection the list is
                        // hidden and the error text is shown instead.
                        if (Util
                                .isNetworkConnected(activity)) {
                            mPullRefreshListView.setVisibility(View.VISIBLE);
                            tvError.setVisibility(View.GONE);
                            pageNo = 0;
                            // hasMoreData is reset because a fresh first page may again be
                            // followed by more pages.
                            isUpdate = true;
                            hasMoreData = true;
                            getPartnereList();
                        } else {
                            mPullRefreshListView.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("暂无网络连接，请检查您的网络");
                        }
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        if (Util
                                .isNetworkConnected(activity)) {
                            mPullRefreshListView.setVisibility(View.VISIBLE);
                            tvError.setVisibility(View.GONE);
                            // Load-more moves to the next page before the request is sent.
                            // onFaileResult steps pageNo back if that request fails.
                            pageNo = pageNo + 1;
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                // position indexes orderList directly, so the list must match what the adapter
                // shows. The whole RunOrder is passed along with its id.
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
        // Reuses the orders the host activity already holds for this tab, if any, instead of
        // asking the server again.
        listTemp = activity.getRunMap().get(tabIndex);
        if (listTemp != null && listTemp.size() > 0) {
            if (orderList == null) {
                orderList = new ArrayList<RunOrder>();
            }
            orderList.clear();
            orderList.addAll(listTemp);
            if (adapter == null) {
                adapter = new OrderListAdapter(activity, orderList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Derives the last loaded page from the cached size. 25 orders give pageNo (25 - 1) /
            // 10 = 2, and since 25 % 10 is 5 there is no more data. 20 orders give pageNo 1 with
            // more data, so the next load-more asks for pageNo 2 with skip 20.
            pageNo = (listTemp.size() - 1) / pageSize;
            if (listTemp.size() % pageSize != 0) {
                hasMoreData = false;
            } else {
                hasMoreData = true;
            }
            // Ends any refresh animation still running and updates the footer state for the cached
            // data.
            mPullRefreshListView.onPullDownRefreshComplete();
            mPullRefreshListView.onPullUpRefreshComplete();
            mPullRefreshListView.setHasMoreData(hasMoreData);
            mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils
                    .getCurrentDateDetail()));
        } else {
            // With nothing cached, doPullRefreshing starts a pull-down, which reaches
            // onPullDownToRefresh and so getPartnereList.
            if (Util.isNetworkConnected(activity))
                mPullRefreshListView.doPullRefreshing(true, 3);
            else {
                mPullRefreshListView.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("暂无网络连接，请检查您的网络");
            }
        }
    }

    /**
     * Posts one page request: limit is pageSize and skip is pageNo * pageSize, so pageNo 2 asks
     * for orders 20 to 29. MyRequestCallBack delivers the reply with flag 1 to onSuccessResult or
     * onFaileResult. user must already be set by onCreate.
     */
    void getPartnereList() {
        HttpUtils httpUtils = MyApplication.getInstance().getHttpUtilsInstance();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("l_ser", "7");
        rp.addBodyParameter("memberId", user.getMemberId());
        rp.addBodyParameter("limit", String.valueOf(pageSize));
        rp.addBodyParameter("skip", String.valueOf(pageNo * pageSize));
        rp.addBodyParameter("orderState",
                String.valueOf(tabIndex));
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.orders.example:18012/dd/appMemberSer", rp,
                new MyRequestCallBack(this, 1, false));
    }

    @Override
    public void onSuccessResult(String result, int flag) {
        switch (flag) {
            // 订单列表
            case 1:
                RunOrderList runOrderList = RunOrderList
                        .parseToT(result, RunOrderList.class);
                if (MyConstans
                        .objectNotNull(runOrderList)
                        && MyConstans
                        .objectNotNull(runOrderList
                                .getRunOrderList())) {
                    if (runOrderList.getRsp_code().equals("00")) {
                        // A page shorter than pageSize means the server has no further orders; for
                        // example, 7 results with pageSize 10.
                        if (runOrderList.getRunOrderList().size() < pageSize) {
                            hasMoreData = false;
                        }
                        // A pull-down replaces the whole list, while a load-more keeps earlier
                        // pages and appends.
                        if (isUpdate) {
                            orderList.clear();
                        }
                        orderList.addAll(runOrderList.getRunOrderList());
                        // An empty list after a successful reply shows the "no orders" text with
                        // this tab's label in place of the list.
                        if (orderList.size() == 0) {
                            mPullRefreshListView.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("暂无" + CAR_TYPE[tabIndex] + "订单");
                        } else {
                            tvError.setVisibility(View.GONE);
                        }
                        if (adapter == null) {
                            adapter = new OrderListAdapter(activity, orderList);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Only a fresh first page jumps back to the top. After a load-more the
                        // scroll position is kept.
                        if (isUpdate) {
                            listView.setSelection(0);
                        }
                        mPullRefreshListView.onPullDownRefreshComplete();
                        mPullRefreshListView.onPullUpRefreshComplete();
                        mPullRefreshListView.setHasMoreData(hasMoreData);
                        mPullRefreshListView.setLastUpdatedLabel(TimeUtils
                                .timeFormat(TimeUtils.getCurrentDateDetail()));

                    } else if (runOrderList.getRsp_code().equals("99")) {
                        // Code "99" shows a fixed busy message in place of the list.
                        mPullRefreshListView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("系统繁忙，请稍后再试！\n");
                        mPullRefreshListView.onPullDownRefreshComplete();
                        mPullRefreshListView.onPullUpRefreshComplete();
                    } else {
                        // Any other code shows the server's rsp_desc both on screen and as a
                        // toast.
                        mPullRefreshListView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(runOrderList.getRsp_desc());
                        ToastUtils.getInstance().showNormalToast(activity,
                                runOrderList.getRsp_desc());
                        mPullRefreshListView.onPullDownRefreshComplete();
                        mPullRefreshListView.onPullUpRefreshComplete();
                    }
                } else {
                    // A reply that could not be parsed, or that carries no order list, is shown as
                    // an empty tab.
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
    public void onFaileResult(String result, int flag) {
        // Stops both refresh indicators so the user can pull again.
        mPullRefreshListView.onPullDownRefreshComplete();
        mPullRefreshListView.onPullUpRefreshComplete();
        // Undoes the increment from onPullUpToRefresh so the next load-more asks for the same page
        // again. A failed pull-down leaves pageNo at 0.
        if (!isUpdate) pageNo--;
        ToastUtils.getInstance().showNormalToast(activity, "系统繁忙，请稍后再试！");
    }

    @Override
    public void nowState(int scrollState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 0 reloads this tab from its first page.
        if (resultCode == Activity.RESULT_OK) {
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
