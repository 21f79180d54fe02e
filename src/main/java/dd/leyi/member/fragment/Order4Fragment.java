/*
 * Shows one tab of the member's orders as a paged list with pull-down refresh and load-more, and
 * opens the order detail screen when a row is tapped. Each instance gets a tab index through
 * getIntent; that index becomes the orderState sent to the server, the key into the host
 * activity's run map, and the index into CAR_TYPE for the empty-list message. On resume the
 * fragment first shows any list already cached in the run map and works out the page position from
 * its size. If nothing is cached, it starts a refresh instead. Refresh and load-more both end in
 * getPartnereList, whose reply reaches onSuccessResult or onFaileResult, where isUpdate decides
 * whether rows replace the list or are appended.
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

public class Order4Fragment extends BaseFragment implements ListViewScrollStateChanged {

    @ViewInject(R.id.order_list_pulltorefreshlistview)
    PullToRefreshListView mPullRefreshListView;

    @ViewInject(R.id.text_error)
    TextView tvError;

    /**
     * 表格对象
     */
    ListView listView;

    /**
     * 是否有更多数据
     */
    boolean hasMoreData = true;
    /**
     * 是否是刷新
     */
    boolean isUpdate = true;

    /**
     * Zero-based page index, reset to 0 on pull-down and advanced on load-more.
     */
    int pageNo = 0;
    /**
     * Rows requested per page; also the threshold for deciding whether a reply was the last page.
     */
    int pageSize = 10;
    /**
     * 数据
     */
    List<RunOrder> orderList;
    /**
     * 适配器
     */
    OrderListAdapter adapter;
    /**
     * 当前角标
     */
    private int tabIndex;

    User user;
    /**
     * 上下文
     */
    MySendFileActivity activity;

    public static final String INTENT_INT_INDEX = "intent_int_index";

    /**
     * Builds a fragment whose arguments carry the tab position read back in onCreateView; creating
     * the fragment any other way leaves getArguments null there.
     */
    public static Order4Fragment getIntent(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_INT_INDEX, position);
        Order4Fragment fragment = new Order4Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static, so it is shared by every instance and reloaded in each onCreate; it must hold an
     * entry for every tabIndex, because the empty-list messages index it directly.
     */
    public static String[] CAR_TYPE;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MySendFileActivity, since its run map supplies cached lists; any
        // other host fails this cast.
        activity = (MySendFileActivity) getActivity();
        user = MyApplication.getInstance().getLogin();
        CAR_TYPE = getResources().getStringArray(R.array.my_send_file_type);
    }


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this, R.layout.fragment_order_item);
        // The tab index is read here rather than in onCreate, so it is set before the listeners
        // and onResume use it.
        tabIndex = getArguments().getInt(INTENT_INT_INDEX);
        orderList = new ArrayList<>();
        // The list was just replaced, so the adapter is dropped too; the next bind creates one
        // over the new list instead of one holding the old instance.
        adapter = null;
        System.out.println("sssssss" + tabIndex);
        // Pull-down refresh is on, the pull-up gesture is off and scroll loading is on, so the
        // only drag gesture offered is pull-down.
        mPullRefreshListView.setPullRefreshEnabled(true);
        mPullRefreshListView.setPullLoadEnabled(false);
        mPullRefreshListView.setScrollLoadEnabled(true);
        mPullRefreshListView.setListViewScrollStateCallBack(this);
        listView = mPullRefreshListView.getRefreshableView();
        // 刷新时间
        mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                if (Util.isNetworkConnected(activity)) {
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);
                    // A pull-down always restarts from the first page and marks the reply as a
                    // replacement of the whole list.
                    pageNo = 0;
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
                if (Util.isNetworkConnected(activity)) {
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);
                    // The page is advanced before the request; onFaileResult steps it back so a
                    // failed load-more retries the same page.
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
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                // Position indexes orderList directly, which works because no header rows are
                // added to this list.
                intent.putExtra("id", orderList.get(position).getId());
                intent.putExtra("runOrder", orderList.get(position));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        List<RunOrder> listTemp = new ArrayList<>();
        // Cached rows for this tab live in the host's run map under tabIndex; a null or empty
        // entry falls through to a network refresh.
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
            // Rebuilds the paging position from the cached size: 20 rows with pageSize 10 give
            // pageNo (20-1)/10 = 1 and hasMoreData true, so the next load-more asks for page 2; 15
            // rows give pageNo 1 and hasMoreData false.
            pageNo = (listTemp.size() - 1) / pageSize;
            if (listTemp.size() % pageSize != 0) {
                hasMoreData = false;
            } else {
                hasMoreData = true;
            }
            mPullRefreshListView.onPullDownRefreshComplete();
            mPullRefreshListView.onPullUpRefreshComplete();
            mPullRefreshListView.setHasMoreData(hasMoreData);
            mPullRefreshListView
                    .setLastUpdatedLabel(TimeUtils
                            .timeFormat(TimeUtils.getCurrentDateDetail()));
        } else {
            if (Util.isNetworkConnected(activity)) {
                // With nothing cached, a refresh is started through the list view instead of
                // calling getPartnereList directly.
                mPullRefreshListView.doPullRefreshing(true, 3);
            } else {
                mPullRefreshListView.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("暂无网络连接，请检查您的网络");
            }
        }

    }

    /**
     * 获取列表
     */
    void getPartnereList() {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("l_ser", "7");
        rp.addBodyParameter("memberId", user.getMemberId());
        rp.addBodyParameter("limit", String.valueOf(pageSize));
        // The offset comes from the page index, so pageNo 3 with pageSize 10 sends skip 30 and
        // limit 10.
        rp.addBodyParameter("skip", String.valueOf(pageNo * pageSize));
        rp.addBodyParameter("orderState", String.valueOf(tabIndex));
        // Flag 1 routes the reply to case 1 of onSuccessResult.
        MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://api.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this, 1, false));
    }


    @Override
    public void onSuccessResult(String result, int flag) {
        switch (flag) {
            case 1:
                // The reply is parsed first; a null object or null row list skips to the empty
                // message at the end of this case.
                RunOrderList runOrderList = RunOrderList.parseToT(result, RunOrderList.class);
                if (MyConstans.objectNotNull(runOrderList) && MyConstans.objectNotNull(runOrderList.getRunOrderList())) {
                    // Only response code "00" updates the list; "99" shows a busy message, and any
                    // other code shows and toasts the server's rsp_desc.
                    if (runOrderList.getRsp_code().equals("00")) {
                        // A short page means the server has no more rows: 7 rows with pageSize 10
                        // set hasMoreData false, while a full page of 10 leaves it as the caller
                        // set it.
                        if (runOrderList.getRunOrderList().size() < pageSize) {
                            hasMoreData = false;
                        }
                        // A pull-down reply replaces the rows, while a load-more reply is appended
                        // after the existing ones.
                        if (isUpdate) {
                            orderList.clear();
                        }

                        orderList.addAll(runOrderList.getRunOrderList());
                        // The empty check runs after merging, so an empty load-more page keeps the
                        // rows already shown.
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
                        if (isUpdate) {
                            // After a refresh the list scrolls back to the first row.
                            listView.setSelection(0);
                        }
                        // Both indicators are closed because the same handler serves pull-down and
                        // load-more.
                        mPullRefreshListView.onPullDownRefreshComplete();
                        mPullRefreshListView.onPullUpRefreshComplete();
                        mPullRefreshListView.setHasMoreData(hasMoreData);
                        mPullRefreshListView
                                .setLastUpdatedLabel(TimeUtils
                                        .timeFormat(TimeUtils
                                                .getCurrentDateDetail()));

                    } else if (runOrderList.getRsp_code().equals("99")) {
                        mPullRefreshListView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("系统繁忙，请稍后再试！\n");
                        mPullRefreshListView.onPullDownRefreshComplete();
                        mPullRefreshListView.onPullUpRefreshComplete();
                    } else {
                        mPullRefreshListView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(runOrderList.getRsp_desc());
                        ToastUtils.getInstance().showNormalToast(activity, runOrderList.getRsp_desc());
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
    public void onFaileResult(String result, int flag) {
        mPullRefreshListView.onPullDownRefreshComplete();
        mPullRefreshListView.onPullUpRefreshComplete();
        // Only a failed load-more undoes its page increment; a failed pull-down stays on page 0.
        if (!isUpdate) pageNo--;
        ToastUtils.getInstance().showNormalToast(activity, "系统繁忙，请稍后再试！");
    }


    @Override
    public void nowState(int scrollState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    pageNo = 0;
                    // A successful result for request code 0 reloads from the first page.
                    mPullRefreshListView.doPullRefreshing(true, 3);
                    break;
            }
        }
    }
}
