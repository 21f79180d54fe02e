/*
 * Shows the logged-in member's feedback entries as a paged list with pull-down refresh and loading
 * of further pages. Pulling down resets to page 0 and sets isUpdate so the reply replaces the
 * list. Loading more increments pageNo and clears isUpdate so the reply is appended.
 * getPartnereList posts the page request; onSuccessResult merges results, toggles between the list
 * and the error text, and ends both refresh indicators. onFaileResult undoes a failed page
 * increment. The flags and page number are set before each request and read when its reply
 * arrives.
 */
package dd.leyi.member.activity;

import android.os.Bundle;
import android.view.View;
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
import dd.leyi.member.adapter.FeedBackListAdapter;
import dd.leyi.member.eneity.FeedBack;
import dd.leyi.member.eneity.FeedBackList;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.TimeUtils;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

import java.util.ArrayList;
import java.util.List;

public class FeedBackListActivity extends BaseActivity implements
		ListViewScrollStateChanged {

	User user;
	// 顶部标题
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitleName;
	// 可下拉刷新的listView
	@ViewInject(R.id.order_list_pulltorefreshlistview)
	PullToRefreshListView mPullRefreshListView;
	/**
	 * Inner ListView taken from the pull-to-refresh wrapper; the adapter is attached to it.
	 */
	ListView listView;
	// 反馈列表
	List<FeedBack> feeedBackList;
	FeedBackListAdapter adapter;
	// 网络错误或者没有数据时显示
	@ViewInject(R.id.text_error)
	TextView tvError;
	/**
	 * Set false once a page returns fewer than pageSize items, or a non-empty list gets a null
	 * page, and passed to the view to stop further loading.
	 */
	boolean hasMoreData = true;// 是否有更多数据
	/**
	 * True for a pull-down refresh, whose reply clears the list and scrolls to the top; false for
	 * loading the next page, whose reply is appended.
	 */
	boolean isUpdate = true;// 是否刷新
	// 分页参数
	int pageNo = 0;// 当前的页码
	/**
	 * Also the threshold for the last page: a reply shorter than this ends paging.
	 */
	int pageSize = 10;// 页面的大小

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_feed_back_list_activity);
		tvTitleName.setText("反馈列表");
		tvTitleName.setTextColor(getResources().getColor(R.color.color_252525));
		user = MyApplication.getInstance().getLogin();

		feeedBackList = new ArrayList<FeedBack>();

		mPullRefreshListView.setPullRefreshEnabled(true);
		mPullRefreshListView.setPullLoadEnabled(false);
		mPullRefreshListView.setScrollLoadEnabled(true);
		mPullRefreshListView.setListViewScrollStateCallBack(this);
		listView = mPullRefreshListView.getRefreshableView();

		mPullRefreshListView.setLastUpdatedLabel(TimeUtils
				.timeFormat(TimeUtils.getCurrentDateDetail()));
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (Util.isNetworkConnected(FeedBackListActivity.this)) {
							mPullRefreshListView.setVisibility(View.VISIBLE);
							tvError.setVisibility(View.GONE);
							// Reset to page 0 so the request uses skip 0 and the reply replaces
							// the whole list.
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
						if (Util.isNetworkConnected(FeedBackListActivity.this)) {
							mPullRefreshListView.setVisibility(View.VISIBLE);
							tvError.setVisibility(View.GONE);
							// The page is incremented before the request; onFaileResult decrements
							// it again if the request fails.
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
		if (Util.isNetworkConnected(FeedBackListActivity.this)) {
			mPullRefreshListView.doPullRefreshing(true, 3);
		} else {
			mPullRefreshListView.setVisibility(View.GONE);
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("暂无网络连接，请检查您的网络");
		}
	}

	/**
	 * 得到反馈列表
	 */
	void getPartnereList() {

		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "17");
		// Assumes a logged-in user; its member id selects whose feedback is returned.
		rp.addBodyParameter("memberId", user.getMemberId());
		rp.addBodyParameter("limit", String.valueOf(pageSize));
		// Offset paging: pageNo 2 with pageSize 10 sends skip 20 and limit 10, so items 21 to 30.
		rp.addBodyParameter("skip", String.valueOf(pageNo * pageSize));
		MyApplication
				.getInstance()
				.getHttpUtilsInstance()
				.send(HttpRequest.HttpMethod.POST, "http://member.example:18012/dd/appMemberSer", rp,
						new MyRequestCallBack(FeedBackListActivity.this, 1));
	}

	@Override
	public void onSuccessResult(String resultString, int flag) {

		switch (flag) {
		case 1:// 请求获得反馈列表

			FeedBackList lr = FeedBackList.parseToT(resultString,
					FeedBackList.class);
			if (MyConstans.objectNotNull(lr)) {
				if (lr.getRsp_code().equals("00")) {
					if (MyConstans.objectNotNull(lr.getAddressList())) {
						// Example: a page of 7 items is below 10, so no further pages are
						// requested.
						if (lr.getAddressList().size() < pageSize) {
							hasMoreData = false;
						}

						if (isUpdate) {
							feeedBackList.clear();
						}
						feeedBackList.addAll(lr.getAddressList());
						if (feeedBackList.size() == 0) {
							mPullRefreshListView.setVisibility(View.GONE);
							tvError.setVisibility(View.VISIBLE);
							tvError.setText("暂无反馈意见");
						} else {
							mPullRefreshListView.setVisibility(View.VISIBLE);
							tvError.setVisibility(View.GONE);
						}
						// The adapter is created on the first successful reply and shares
						// feeedBackList, so later replies only need notifyDataSetChanged.
						if (adapter == null) {
							adapter = new FeedBackListAdapter(
									FeedBackListActivity.this, feeedBackList);
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						if (isUpdate) {
							listView.setSelection(0);
						}
						// Both indicators are ended because the reply may belong to either a
						// pull-down or a load-more request.
						mPullRefreshListView.onPullDownRefreshComplete();
						mPullRefreshListView.onPullUpRefreshComplete();
						mPullRefreshListView.setHasMoreData(hasMoreData);
						mPullRefreshListView.setLastUpdatedLabel(TimeUtils
								.timeFormat(TimeUtils.getCurrentDateDetail()));
					} else {
						// A null page shows the empty message when nothing is loaded yet;
						// otherwise the loaded items stay and paging stops.
						if (feeedBackList.size() == 0) {
							mPullRefreshListView.setVisibility(View.GONE);
							tvError.setVisibility(View.VISIBLE);
							tvError.setText("暂无反馈意见");
							mPullRefreshListView.onPullDownRefreshComplete();
							mPullRefreshListView.onPullUpRefreshComplete();
						} else {
							mPullRefreshListView.onPullDownRefreshComplete();
							mPullRefreshListView.onPullUpRefreshComplete();
							mPullRefreshListView.setHasMoreData(false);
							mPullRefreshListView.setLastUpdatedLabel(TimeUtils
									.timeFormat(TimeUtils.getCurrentDateDetail()));
						}
					}
				} else {
					// Error replies hide the list and show the message both inline and as a toast.
					if (lr.getRsp_code().equals("99")) {// 网络繁忙
						mPullRefreshListView.setVisibility(View.GONE);
						tvError.setVisibility(View.VISIBLE);
						tvError.setText("系统繁忙，请稍后再试！\n");
						ToastUtils.getInstance()
								.showNormalToast(FeedBackListActivity.this,
										"系统繁忙，请稍后再试！\n");
					} else {// 其他的逻辑错误
						mPullRefreshListView.setVisibility(View.GONE);
						tvError.setVisibility(View.VISIBLE);
						tvError.setText(lr.getRsp_desc());
						ToastUtils.getInstance().showNormalToast(
								FeedBackListActivity.this,
								lr.getRsp_desc());
					}
					mPullRefreshListView.onPullDownRefreshComplete();
					mPullRefreshListView.onPullUpRefreshComplete();
				}
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void onFaileResult(String failString, int flag) {
		mPullRefreshListView.onPullDownRefreshComplete();
		mPullRefreshListView.onPullUpRefreshComplete();
		// Undoes the load-more increment so the next attempt asks for the same page: a failed page
		// 3 returns pageNo to 2.
		if (!isUpdate) {
			pageNo--;
		}
		ToastUtils.getInstance().showNormalToast(FeedBackListActivity.this,
				"系统繁忙，请稍后再试！\n");
	}

	/**
	 * Scroll-state callback required by the interface; it does nothing here.
	 */
	@Override
	public void nowState(int scrollState) {

	}

}
