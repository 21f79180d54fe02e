/*
 * Lists the member's vouchers in a pull-to-refresh list loaded page by page from the member
 * service. Pulling down, or the refresh started in onCreate, resets to page 0 and marks the next
 * response as a replacement; pulling up advances pageNo and marks the response as an append.
 * getPartnereList posts the page request with flag 1, and onSuccessResult merges the returned
 * coupons into couponList. It then switches between the list and the tvError message and tells the
 * list whether more pages exist. When the screen is opened with type "order", tapping a voucher
 * returns it to the caller as the result.
 */
package dd.leyi.member.activity;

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
import dd.leyi.member.adapter.VoucherListAdapter;
import dd.leyi.member.eneity.Coupon;
import dd.leyi.member.eneity.CouponList;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.TimeUtils;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

import java.util.ArrayList;
import java.util.List;

/*
 * 代金券
 */
public class MyVoucherActivity extends BaseActivity implements ListViewScrollStateChanged {
    @ViewInject(R.id.tv_top_tittle)
    TextView tvTitle;
    @ViewInject(R.id.text_error)
    TextView tvError;	//加载失败提示
    /**
     * 下拉刷新上拉加载的listView
     */
    @ViewInject(R.id.order_list_pulltorefreshlistview)
    PullToRefreshListView mPullRefreshListView;
    /**
     * ListView
     */
    ListView listView;
    //代金券列表
    List<Coupon> couponList;
    //代金券适配器
    VoucherListAdapter adapter;

    User user;
    /**
     * Cleared once a page returns fewer than pageSize coupons, which tells the list to stop
     * loading further pages.
     */
    boolean hasMoreData = true;
    /**
     * True when the next response replaces the list (pull down), false when it is appended (pull
     * up).
     */
    boolean isUpdate = true;
    /**
     * Zero-based page index; the request skips pageNo * pageSize items, so page 2 with size 20
     * skips 40.
     */
    int pageNo = 0;
    int pageSize = 20;

    String couponFlag = "0";    //  代金券状态
    String type;    //  order订单优惠券进入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);
        user = MyApplication.getInstance().getLogin();
        tvTitle.setText("代金券");
        // Replaces the default above with the caller's extra, which is null when the caller did
        // not set it; the wallet screen passes "0".
        couponFlag = getIntent().getStringExtra("couponFlag");
        // Only the value "order" changes behaviour, in the item click handler below.
        type = getIntent().getStringExtra("type");
        couponList = new ArrayList<>();

        //下拉刷新上拉加载
        mPullRefreshListView.setPullRefreshEnabled(true);
        // Manual pull-up is off; the next page is loaded by scrolling to the end instead.
        mPullRefreshListView.setPullLoadEnabled(false);
        mPullRefreshListView.setScrollLoadEnabled(true);
        mPullRefreshListView.setListViewScrollStateCallBack(this);
        listView = mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils
                .getCurrentDateDetail()));
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Without a network, the list is hidden, the message is shown and no
                        // request is sent, so the paging state stays as it was.
                        if (Util.isNetworkConnected(MyVoucherActivity.this)) {
                            mPullRefreshListView.setVisibility(View.VISIBLE);
                            tvError.setVisibility(View.GONE);
                            // Reset paging so the response replaces the whole list, starting from
                            // the first page.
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
                        if (Util.isNetworkConnected(MyVoucherActivity.this)) {
                            mPullRefreshListView.setVisibility(View.VISIBLE);
                            tvError.setVisibility(View.GONE);
                            // pageNo is advanced before the request is built, so skip points past
                            // the items already shown.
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

        if (Util.isNetworkConnected(this)) {
            // Starts the first load as a refresh, so it takes the same reset path as a manual pull
            // down.
            mPullRefreshListView.doPullRefreshing(true, 3l);
        } else {
            mPullRefreshListView.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("暂无网络连接，请检查您的网络");
        }
        //监听事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // In order mode, the tapped coupon is sent back with RESULT_OK under the extra
                // "coupon" before the application's finishActivity is called; in any other mode,
                // taps do nothing.
                if(StringUtil.isNotEmpty(type) && type.equals("order")){
                    Coupon coupon = couponList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("coupon", coupon);
                    setResult(RESULT_OK, intent);
                    MyApplication.getInstance().finishActivity();
                }
            }
        });


    }

    void getPartnereList() {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("l_ser", "10");
        rp.addBodyParameter("memberId", user.getMemberId());
        rp.addBodyParameter("couponFlag", couponFlag);
        rp.addBodyParameter("limit", String.valueOf(pageSize));
        // limit and skip carry the page: pageNo 1 with pageSize 20 asks for items 20 to 39.
        rp.addBodyParameter("skip", String.valueOf(pageNo * pageSize));
        // Flag 1 routes the response to case 1 of onSuccessResult.
        MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://member-api.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this,  1));
    }

    @Override
    public void onSuccessResult(String response, int flag) {
        switch (flag) {
            case 1:
                CouponList lr = CouponList.parseToT(response,CouponList.class);
                if (MyConstans.objectNotNull(lr)) {
                    if (lr.getRsp_code().equals("00")) {
                        if (MyConstans.objectNotNull(lr.getCouponList())) {
                            // A short page marks the end. A full page of exactly 20 still leaves
                            // hasMoreData true, so one more scroll can fetch an empty page, which
                            // then clears it.
                            if (lr.getCouponList().size() < pageSize) {
                                hasMoreData = false;
                            }
                            // A refresh drops the old items before adding the new ones; an append
                            // keeps them.
                            if (isUpdate) {
                                couponList.clear();
                            }
                            couponList.addAll(lr.getCouponList());
                            // Checks the merged list, so an empty page that follows earlier pages
                            // still leaves the list visible.
                            if(couponList.size() == 0){
                                mPullRefreshListView.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText("暂无奖励的代金券");
                            }else {
                                mPullRefreshListView.setVisibility(View.VISIBLE);
                                tvError.setVisibility(View.GONE);
                            }

                            // The adapter is built on the first successful response and is only
                            // notified after that.
                            if (adapter == null) {
                                adapter = new VoucherListAdapter(this, couponList);
                                listView.setAdapter(adapter);

                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            if (isUpdate) {
                                listView.setSelection(0);
                            }
                            // Both refresh states are completed because the response does not
                            // record whether it came from a pull down or a pull up.
                            mPullRefreshListView.onPullDownRefreshComplete();
                            mPullRefreshListView.onPullUpRefreshComplete();
                            mPullRefreshListView.setHasMoreData(hasMoreData);
                            mPullRefreshListView.setLastUpdatedLabel(TimeUtils
                                    .timeFormat(TimeUtils.getCurrentDateDetail()));

                        } else {
                            // A success code with no coupon list shows the empty message if
                            // nothing has been loaded yet; otherwise it stops further loading and
                            // keeps the current items.
                            if (couponList.size() == 0) {
                                mPullRefreshListView.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText("暂无奖励的代金券");
                            } else {
                                mPullRefreshListView.onPullDownRefreshComplete();
                                mPullRefreshListView.onPullUpRefreshComplete();
                                mPullRefreshListView.setHasMoreData(false);
                                mPullRefreshListView.setLastUpdatedLabel(TimeUtils
                                        .timeFormat(TimeUtils.getCurrentDateDetail()));
                            }

                        }
                    } else if (lr.getRsp_code().equals("99")) {
                        // Code 99 hides the list and shows a busy message, both inline and as a
                        // toast.
                        mPullRefreshListView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("系统繁忙，请稍后再试！\n");
                        ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
                    } else {
                        // Any other code shows the server's rsp_desc text, both inline and as a
                        // toast.
                        mPullRefreshListView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(lr.getRsp_desc());
                        ToastUtils.getInstance().showNormalToast(this, lr.getRsp_desc());
                    }
                } else {
                    // A response that parses to null is treated like an empty voucher list.
                    mPullRefreshListView.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("暂无奖励的代金券");

                }
                break;
        }
    }

    @Override
    public void onFaileResult(String response, int flag) {
        // Any failed request, whatever its flag, hides the list and shows the empty-voucher
        // message.
        mPullRefreshListView.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText("暂无奖励的代金券");

    }

    @Override
    public void nowState(int scrollState) {

    }
}
