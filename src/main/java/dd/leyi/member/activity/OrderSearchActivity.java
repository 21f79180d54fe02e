/*
 * Searches the logged-in member's orders by a phone number the user types, matched either as
 * recePhone or as deliverPhone, and shows the results in a paged pull-to-refresh list. The search
 * button, pull-down and scroll loading each set the paging fields pageNo, isUpdate and
 * hasMoreData, then call getPartnereList, which posts the request. The reply comes back through
 * onSuccessResult or onFaileResult with flag 1. A fresh search replaces the list and jumps to the
 * top, while a next-page load appends to it; tapping a row opens OrderDetailActivity for that
 * order.
 */
package dd.leyi.member.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.library_listview_pulltofresh.ListViewScrollStateChanged;
import com.example.library_listview_pulltofresh.PullToRefreshBase;
import com.example.library_listview_pulltofresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wfs.widget.ClearEditText;
import com.zf.iosdialog.widget.ActionSheetDialog;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.adapter.OrderListAdapter;
import dd.leyi.member.eneity.RunOrder;
import dd.leyi.member.eneity.RunOrderList;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.TimeUtils;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * * 搜索某人的订单列表
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class OrderSearchActivity extends BaseActivity implements ListViewScrollStateChanged {
    @ViewInject(R.id.tv_top_tittle)
    TextView tvTitleName;

    OrderListAdapter adapter;
    @ViewInject(R.id.etTelPhone)
    ClearEditText etTelPhone;
    /**
     * Rows shown by the adapter and read by the item-click handler. They are cleared on a fresh
     * search or on empty input, and appended to on later pages.
     */
    List<RunOrder> orderList;
    /**
     * Logged-in member, read once in onCreate; its memberId is sent with every search request.
     */
    User user;
    @ViewInject(R.id.order_search_type)
    CheckedTextView tvSearchType;
    @ViewInject(R.id.order_list_pulltorefreshlistview)
    PullToRefreshListView mPullRefreshListView;
    @ViewInject(R.id.text_error)
    TextView tvError;
    ListView listView;
    /**
     * Set to false once a page returns fewer than pageSize orders, then passed to setHasMoreData
     * so the list stops offering further pages.
     */
    boolean hasMoreData = true;
    /**
     * True for a fresh search or pull-down, which replaces the list and scrolls to the top; false
     * for a next-page load, which appends. It also decides whether a failure rolls pageNo back.
     */
    boolean isUpdate = true;
    /**
     * Zero-based page index; each request skips pageNo * pageSize rows.
     */
    int pageNo = 0;
    int pageSize = 10;
    /**
     * 0 sends the phone as recePhone and 1 sends it as deliverPhone; only the action sheet in
     * onClick changes it.
     */
    int searchType = 0;
    String telPhono;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        tvTitleName.setText("搜索订单");
        tvTitleName.setTextColor(getResources().getColor(R.color.color_000000));
        user = MyApplication.getInstance().getLogin();
        orderList = new ArrayList<RunOrder>();
        // Pull-down refresh is on, pull-up loading is off and scroll loading is on, so further
        // pages are requested through onPullUpToRefresh when the list is scrolled rather than
        // dragged.
        mPullRefreshListView.setPullRefreshEnabled(true);
        mPullRefreshListView.setPullLoadEnabled(false);
        mPullRefreshListView.setScrollLoadEnabled(true);
        mPullRefreshListView.setListViewScrollStateCallBack(this);
        listView = mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without a connection the list is hidden and the error text is shown instead; no
                // request is sent and the paging fields stay unchanged.
                if (Util.isNetworkConnected(OrderSearchActivity.this)) {
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);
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
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (Util.isNetworkConnected(OrderSearchActivity.this)) {
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);
                    // pageNo is advanced before the request so that skip points at the next page;
                    // onFaileResult undoes this if the request fails.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderSearchActivity.this, OrderDetailActivity.class);
                // The order and its id are both passed, and position indexes orderList directly.
                intent.putExtra("runOrder", orderList.get(position));
                intent.putExtra("id",orderList.get(position).getId());
                startActivity(intent);
            }
        });

    }


    void getPartnereList() {
        telPhono = etTelPhone.getText().toString();
        // An empty field stops the search: a toast asks for a phone number, paging resets and
        // existing results are cleared. Both refresh indicators are closed because either a
        // pull-down or a scroll load may have started this call.
        if (StringUtil.isEmpty(telPhono)) {
            ToastUtils.getInstance().showNormalToast(this, "请输入检索电话");
            pageNo = 0;
            isUpdate = true;
            hasMoreData = true;
            // adapter stays null until the first successful reply, so before then there is nothing
            // on screen to clear.
            if (adapter != null) {
                orderList.clear();
                adapter.notifyDataSetChanged();
            }
            mPullRefreshListView.onPullDownRefreshComplete();
            mPullRefreshListView.onPullUpRefreshComplete();
            mPullRefreshListView.setHasMoreData(true);
            mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
        } else {
            RequestParams rp = new RequestParams();
            rp.addBodyParameter("l_ser", "7");
            rp.addBodyParameter("memberId", user.getMemberId());
            rp.addBodyParameter("limit", String.valueOf(pageSize));
            // Offset paging: limit is pageSize and skip is pageNo * pageSize, so pageNo 3 gives
            // limit 10 and skip 30.
            rp.addBodyParameter("skip", String.valueOf(pageNo * pageSize));
            if (searchType == 0) {
                rp.addBodyParameter("recePhone", telPhono);
            } else {
                rp.addBodyParameter("deliverPhone", telPhono);
            }
            // Flag 1 on the callback routes the reply to case 1 of onSuccessResult; a failed
            // request goes to onFaileResult instead.
            MyApplication.getInstance().getHttpUtilsInstance().send(
                    HttpRequest.HttpMethod.POST,
                    "http://api.example:18012/dd/appMemberSer",
                    rp, new MyRequestCallBack(OrderSearchActivity.this, 1));

        }

    }

    @Override
    @OnClick({R.id.order_search_tv, R.id.order_search_type})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.order_search_type:
                // Choosing an item only changes searchType and the label; nothing is re-queried
                // here, and the next search uses the new choice.
                new ActionSheetDialog(this)
                        .builder()
                        .setTitle("选择搜索条件", 18)
                        .addSheetItem("收件人电话", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        searchType = 0;
                                        tvSearchType.setText("收件人电话");
                                    }
                                })
                        .addSheetItem("D哥电话", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        searchType = 1;
                                        tvSearchType.setText("D哥电话");
                                    }
                                })
                        .show();
                break;
            case R.id.order_search_tv:// 新的检索从第一页开始
                pageNo = 0;
                isUpdate = true;
                hasMoreData = true;
                getPartnereList();
                break;
        }
    }

    @Override
    public void onSuccessResult(String result, int flag) {
        switch (flag) {
            case 1:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                RunOrderList runOrderList = RunOrderList.parseToT(result, RunOrderList.class);
                // A reply that does not parse, or that carries no order list, falls to the final
                // else, which shows the no-orders text.
                if (MyConstans.objectNotNull(runOrderList) && MyConstans.objectNotNull(runOrderList.getRunOrderList())) {
                    if (runOrderList.getRsp_code().equals("00")) {
                        if (MyConstans.objectNotNull(runOrderList.getRunOrderList())) {
                            // A short page marks the end. With pageSize 10, a reply of 7 orders
                            // sets hasMoreData to false, while a full 10 leaves it true, so
                            // another scroll load may return an empty page.
                            if (runOrderList.getRunOrderList().size() < pageSize) {
                                hasMoreData = false;
                            }
                            // Clearing waits for the reply, so the old results stay visible while
                            // a fresh search is in flight.
                            if (isUpdate) {
                                orderList.clear();
                            }
                            orderList.addAll(runOrderList.getRunOrderList());
                            // The check is on the combined list, so an empty next page after
                            // earlier results keeps the list visible.
                            if (orderList.size() == 0) {
                                mPullRefreshListView.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText("暂无该条件的订单");
                            } else {
                                mPullRefreshListView.setVisibility(View.VISIBLE);
                                tvError.setVisibility(View.GONE);
                            }
                            // The adapter is created on the first reply and afterwards only
                            // notified of changes to orderList.
                            if (adapter == null) {
                                adapter = new OrderListAdapter(this, orderList);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // Only a fresh search jumps back to the first row; appended pages keep
                            // the current scroll position.
                            if (isUpdate) {
                                listView.setSelection(0);
                            }
                            mPullRefreshListView.onPullDownRefreshComplete();
                            mPullRefreshListView.onPullUpRefreshComplete();
                            mPullRefreshListView.setHasMoreData(hasMoreData);
                            mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
                        } else {
                            if (orderList.size() == 0) {
                                mPullRefreshListView.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText("暂无该条件的订单");
                            } else {
                                mPullRefreshListView.onPullDownRefreshComplete();
                                mPullRefreshListView.onPullUpRefreshComplete();
                                mPullRefreshListView.setHasMoreData(false);
                                mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
                            }
                        }
                    } else if (runOrderList.getRsp_code().equals("99")) {
                        mPullRefreshListView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("系统繁忙，请稍后再试！\n");
                        ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
                        mPullRefreshListView.onPullDownRefreshComplete();
                        mPullRefreshListView.onPullUpRefreshComplete();
                    } else {
                        mPullRefreshListView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(runOrderList.getRsp_desc());
                        ToastUtils.getInstance().showNormalToast(this, runOrderList.getRsp_desc());
                        mPullRefreshListView.onPullDownRefreshComplete();
                        mPullRefreshListView.onPullUpRefreshComplete();
                    }
                } else {
                    mPullRefreshListView.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("暂无该条件的订单");
                }
                break;
        }
    }

    @Override
    public void onFaileResult(String result, int flag) {
        // Either indicator may be active, so both are closed whichever gesture started the failed
        // request.
        mPullRefreshListView.onPullDownRefreshComplete();
        mPullRefreshListView.onPullUpRefreshComplete();
        // Only a next-page load rolls back. If pageNo was advanced from 2 to 3 and the request
        // fails, it returns to 2, so the next scroll asks for page 3 again; fresh searches already
        // use 0.
        if (!isUpdate) pageNo--;
        ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！");
    }

    @Override
    public void nowState(int scrollState) {

    }
}
