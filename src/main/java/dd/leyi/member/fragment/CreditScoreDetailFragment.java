/*
 * Shows the logged-in member's credit records as a paged, pull-to-refresh list, or an error text
 * in place of the list. onCreateView wires a pull-down handler that resets to the first page and
 * replaces the rows, and a pull-up handler that requests the next page and appends to them. Both
 * handlers call getPartnereList, whose reply returns to onSuccessResult or onFaileResult with flag
 * 1. The handlers and callbacks share pageNo, isUpdate and hasMoreData, which say which page is in
 * flight and whether its rows replace or extend xinyongList.
 */
package dd.leyi.member.fragment;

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
import dd.leyi.member.activity.CreditScoreActivity;
import dd.leyi.member.adapter.SysCreditRecordListAdapter;
import dd.leyi.member.eneity.SysCreditRecord;
import dd.leyi.member.eneity.SysCreditRecordList;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.TimeUtils;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CreditScoreDetailFragment extends BaseFragment implements ListViewScrollStateChanged {
	@ViewInject(R.id.order_list_pulltorefreshlistview)
	PullToRefreshListView mPullRefreshListView;
	@ViewInject(R.id.text_error)
	TextView tvError;
	/**
	 * Set to false when a page returns fewer than pageSize records, then passed to the list view
	 * so it stops offering more rows.
	 */
	boolean hasMoreData = true;
	/**
	 * True while the pending request is a refresh whose rows replace the list; false while it is a
	 * next-page load whose rows are appended.
	 */
	boolean isUpdate = true;
	/**
	 * Zero-based page index; the request skips pageNo * pageSize rows, so page 2 with pageSize 20
	 * skips 40.
	 */
	int pageNo = 0;
	int pageSize = 20;
	User user;
	CreditScoreActivity activity;
	List<SysCreditRecord> xinyongList;
	SysCreditRecordListAdapter adapter;
	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if this fragment is attached to any activity other
		// than CreditScoreActivity.
		activity = (CreditScoreActivity) getActivity();
		user = MyApplication.getInstance().getLogin();
	}

	@Override
	protected void onCreateView(Bundle savedInstanceState) {
		super.onCreateView(savedInstanceState);
		setContentView(this, R.layout.my_xinyongfen_item);
		xinyongList = new ArrayList<SysCreditRecord>();
		// Cleared so that the first successful reply after the view is rebuilt creates a new
		// adapter and attaches it to the new list view.
		adapter = null;
		mPullRefreshListView.setPullRefreshEnabled(true);
		mPullRefreshListView.setPullLoadEnabled(false);
		mPullRefreshListView.setScrollLoadEnabled(true);
		mPullRefreshListView.setListViewScrollStateCallBack(this);
		listView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (Util.isNetworkConnected(activity)) {
					mPullRefreshListView.setVisibility(View.VISIBLE);
					tvError.setVisibility(View.GONE);
					// A refresh starts over from the first page, and its rows replace whatever is
					// shown.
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
				if (Util.isNetworkConnected(activity)) {
					mPullRefreshListView.setVisibility(View.VISIBLE);
					tvError.setVisibility(View.GONE);
					// The page is advanced before the request is sent; onFaileResult steps it back
					// if the request fails.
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
		if (Util.isNetworkConnected(activity)) {
			// The initial load goes through the list's refreshing call rather than calling
			// getPartnereList directly.
			mPullRefreshListView.doPullRefreshing(true, 3);
		} else {
			mPullRefreshListView.setVisibility(View.GONE);
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("暂无网络连接，请检查您的网络");
		}
	}

	/**
	 * Posts l_ser "31" with the member id and the limit and skip paging values. It needs a
	 * logged-in user, since user.getMemberId() is read here.
	 */
	void getPartnereList() {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "31");
		rp.addBodyParameter("memberId", user.getMemberId());
		rp.addBodyParameter("limit", String.valueOf(this.pageSize));
		rp.addBodyParameter("skip", String.valueOf(this.pageNo * this.pageSize));
		MyApplication.getInstance().getHttpUtilsInstance()
				.send(HttpRequest.HttpMethod.POST, "http://www.service.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this, 1));
	}

	@Override
	public void onSuccessResult(String result, int flag) {
		switch (flag) {
		case 1:
			SysCreditRecordList sysCreditRecordList = SysCreditRecordList.parseToT(result, SysCreditRecordList.class);
			if (MyConstans.objectNotNull(sysCreditRecordList)) {
				if (sysCreditRecordList.getRsp_code().equals("00")) {
					if (MyConstans.objectNotNull(sysCreditRecordList.getSysCreditRecordList())) {
						// A short page means the end has been reached: for example, 13 records
						// with pageSize 20 set hasMoreData to false.
						if (sysCreditRecordList.getSysCreditRecordList().size() < pageSize) {
							hasMoreData = false;
						}
						// Only a refresh clears the old rows; a next-page load keeps them and
						// appends.
						if (isUpdate)
							xinyongList.clear();
						xinyongList.addAll(sysCreditRecordList.getSysCreditRecordList());
						if (xinyongList.size() == 0) {
							mPullRefreshListView.setVisibility(View.GONE);
							tvError.setVisibility(View.VISIBLE);
							tvError.setText("暂无信用明细");
						} else {
							mPullRefreshListView.setVisibility(View.VISIBLE);
							tvError.setVisibility(View.GONE);
						}
						// The adapter is built once on xinyongList itself, so later replies only
						// need notifyDataSetChanged to show the changed contents.
						if (adapter == null) {
							adapter = new SysCreditRecordListAdapter(activity.getBaseContext(), xinyongList);
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						// After a refresh, the view jumps back to the first row.
						if (isUpdate)
							listView.setSelection(0);
						// Both completion calls are made because the reply may belong to either a
						// pull-down or a pull-up.
						mPullRefreshListView.onPullDownRefreshComplete();
						mPullRefreshListView.onPullUpRefreshComplete();
						mPullRefreshListView.setHasMoreData(hasMoreData);
						mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
					} else {
						// A reply with no record list shows the empty text when nothing is loaded
						// yet; otherwise it keeps the current rows and marks that no more data
						// exists.
						if (xinyongList.size() == 0) {
							mPullRefreshListView.setVisibility(View.GONE);
							tvError.setVisibility(View.VISIBLE);
							tvError.setText("暂无信用明细");
						} else {
							mPullRefreshListView.onPullDownRefreshComplete();
							mPullRefreshListView.onPullUpRefreshComplete();
							mPullRefreshListView.setHasMoreData(false);
							mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
						}
					}
				} else if (sysCreditRecordList.getRsp_code().equals("99")) {
					mPullRefreshListView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText("系统繁忙，请稍后再试！\n");
					ToastUtils.getInstance().showNormalToast(activity, "系统繁忙，请稍后再试！\n");
					mPullRefreshListView.onPullDownRefreshComplete();
					mPullRefreshListView.onPullUpRefreshComplete();
				} else {
					mPullRefreshListView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText(sysCreditRecordList.getRsp_desc());
					ToastUtils.getInstance().showNormalToast(activity, sysCreditRecordList.getRsp_desc());
					mPullRefreshListView.onPullDownRefreshComplete();
					mPullRefreshListView.onPullUpRefreshComplete();
				}
			} else {
				mPullRefreshListView.setVisibility(View.GONE);
				tvError.setVisibility(View.VISIBLE);
				tvError.setText("暂无信用明细");
			}
			break;
		}

	}

	@Override
	public void onFaileResult(String result, int flag) {
		mPullRefreshListView.onPullDownRefreshComplete();
		mPullRefreshListView.onPullUpRefreshComplete();
		// Undoes the pageNo++ of a failed next-page load, so a pageNo that went from 2 to 3 goes
		// back to 2 and the same page is requested again.
		if (!isUpdate) pageNo--;
		ToastUtils.getInstance().showNormalToast(activity, "系统繁忙，请稍后再试！");
	}

	@Override
	public void nowState(int scrollState) {

	}

}
