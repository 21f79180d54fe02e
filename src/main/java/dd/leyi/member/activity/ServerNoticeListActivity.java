/*
 * Shows a paged list of notices fetched from the member server, with pull-down to reload and
 * scroll-triggered loading of further pages. The refresh listener sets pageNo, isUpdate and
 * hasMoreData, then getPartnereList posts a request whose skip is pageNo * pageSize. The reply
 * arrives in onSuccessResult under request code 1, which either replaces or extends feeedBackList
 * and refreshes the shared adapter. onFaileResult rolls back the page counter after a failed
 * load-more, and whenever no network is detected the list is hidden and tvError shows a message
 * instead.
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
import dd.leyi.member.adapter.ServerNoticeListAdapter;
import dd.leyi.member.eneity.Server;
import dd.leyi.member.eneity.ServerNoticeList;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.TimeUtils;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ServerNoticeListActivity extends BaseActivity implements ListViewScrollStateChanged
{
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitleName;

	@ViewInject(R.id.order_list_pulltorefreshlistview)
	PullToRefreshListView mPullRefreshListView;
	@ViewInject(R.id.text_error)
	TextView tvError;
	boolean hasMoreData = true;//列表是否还有更多数据
	boolean isUpdate = true;//列表是更新数据(false:加载更多)
	int pageNo = 0;//请求第几页
	int pageSize = 10;//一次请求多少条数据
	ListView listView;
	User user;
	/**
	 * Backing list handed to the adapter once; later pages clear or extend this same instance
	 * before notifyDataSetChanged, so it must not be reassigned.
	 */
	List<Server> feeedBackList;
	ServerNoticeListAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_server_notice_list_activity);
		tvTitleName.setText("消息");
		tvTitleName.setTextColor(getResources().getColor(R.color.color_252525));
		user = MyApplication.getInstance().getLogin();
		feeedBackList = new ArrayList<Server>();
		mPullRefreshListView.setPullRefreshEnabled(true);
		// The pull-up gesture is off; further pages are loaded by scrolling instead, as enabled on
		// the next line.
		mPullRefreshListView.setPullLoadEnabled(false);
		mPullRefreshListView.setScrollLoadEnabled(true);
		mPullRefreshListView.setListViewScrollStateCallBack(ServerNoticeListActivity.this);
		listView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() 
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) 
			{
				if (Util.isNetworkConnected(ServerNoticeListActivity.this)) 
				{
					mPullRefreshListView.setVisibility(View.VISIBLE);
					tvError.setVisibility(View.GONE);
					// Back to the first page: skip becomes 0, and isUpdate makes the reply replace
					// the list rather than append to it.
					pageNo = 0;
					isUpdate = true;
					hasMoreData = true;
					getPartnereList();
				}
				else 
				{
					mPullRefreshListView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText("暂无网络连接，请检查您的网络");
				}
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) 
			{
				if (Util.isNetworkConnected(ServerNoticeListActivity.this)) 
				{
					mPullRefreshListView.setVisibility(View.VISIBLE);
					tvError.setVisibility(View.GONE);
					// Advances before requesting, so after page 0 the next request has pageNo 1
					// and skip 10; onFaileResult undoes this if the request fails.
					pageNo ++;
					isUpdate = false;
					hasMoreData = true;
					getPartnereList();
				}
				else 
				{
					mPullRefreshListView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText("暂无网络连接，请检查您的网络");
				}
			}
		});
		if (Util.isNetworkConnected(ServerNoticeListActivity.this)) 
		{
			// onCreate never calls getPartnereList itself, so the first page depends on this
			// programmatic refresh.
			mPullRefreshListView.doPullRefreshing(true, 3);
		}
		else 
		{
			mPullRefreshListView.setVisibility(View.GONE);
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("暂无网络连接，请检查您的网络");
		}
	}
	/**
	 * Posts one page request with limit pageSize and skip as the row offset, e.g. pageNo 2 gives
	 * skip 20. Request code 1 routes the reply to onSuccessResult or onFaileResult. Relies on user
	 * having been set in onCreate.
	 */
	void getPartnereList()
	{
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "18");
		rp.addBodyParameter("memberId", user.getMemberId());
		rp.addBodyParameter("limit", String.valueOf(pageSize));
		rp.addBodyParameter("skip", String.valueOf(pageNo * pageSize));
		MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.member-server.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(ServerNoticeListActivity.this,1));
	}
	@Override
	public void onSuccessResult(String responseText, int requestCode)
	{
		switch (requestCode)
		{
			case 1:
				ServerNoticeList lr = ServerNoticeList.parseToT(responseText, ServerNoticeList.class);
				// An unparsable reply or a missing notice list falls to the last else, which only
				// shows the no-notices text and does not end the refresh animation.
				if (MyConstans.objectNotNull(lr) && MyConstans.objectNotNull(lr.getSysNotifyDetailList())) 
				{
					if (lr.getRsp_code().equals("00"))//成功
					{
						if (MyConstans.objectNotNull(lr.getSysNotifyDetailList()))
						{
							// A short page means the server has no more rows, e.g. 7 rows against
							// pageSize 10. A full page keeps hasMoreData true, so one more load is
							// tried even if it comes back empty.
							if (lr.getSysNotifyDetailList().size() < pageSize) 
							{
								hasMoreData = false;
							}
							// Only a pull-down reload discards earlier pages; a load-more appends.
							if (isUpdate) 
							{
								feeedBackList.clear();
							}
							feeedBackList.addAll(lr.getSysNotifyDetailList());
							if (feeedBackList.size() == 0) 
							{
								mPullRefreshListView.setVisibility(View.GONE);
								tvError.setVisibility(View.VISIBLE);
								tvError.setText("暂无通知消息");
							}
							else 
							{
								mPullRefreshListView.setVisibility(View.VISIBLE);
								tvError.setVisibility(View.GONE);
							}
							// Created on the first successful reply around feeedBackList itself,
							// so later replies only need notifyDataSetChanged.
							if (adapter == null) 
							{
								adapter = new ServerNoticeListAdapter(ServerNoticeListActivity.this, feeedBackList);
								listView.setAdapter(adapter);
							}
							else 
							{
								adapter.notifyDataSetChanged();
							}
							if (isUpdate) 
							{
								listView.setSelection(0);
							}
							// Both completion calls are made because this handler serves either
							// direction.
							mPullRefreshListView.onPullDownRefreshComplete();
							mPullRefreshListView.onPullUpRefreshComplete();
							mPullRefreshListView.setHasMoreData(hasMoreData);
							mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
						}
						else 
						{
							if (feeedBackList.size() == 0) 
							{
								mPullRefreshListView.setVisibility(View.GONE);
								tvError.setVisibility(View.VISIBLE);
								tvError.setText("暂无通知消息");
							}
							else 
							{
								mPullRefreshListView.onPullDownRefreshComplete();
								mPullRefreshListView.onPullUpRefreshComplete();
								mPullRefreshListView.setHasMoreData(false);
								mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
							}
						}
					}
					else 
					{
						// Code 99 shows a fixed busy message; any other code shows the server's
						// rsp_desc. Either way the list is hidden, even if earlier pages were
						// loaded.
						if (lr.getRsp_code().equals("99"))
						{
							mPullRefreshListView.setVisibility(View.GONE);
							tvError.setVisibility(View.VISIBLE);
							tvError.setText("系统繁忙，请稍后再试！\n");
							ToastUtils.getInstance().showNormalToast(ServerNoticeListActivity.this, "系统繁忙，请稍后再试！\n");
							mPullRefreshListView.onPullDownRefreshComplete();
							mPullRefreshListView.onPullUpRefreshComplete();
						}
						else
						{
							mPullRefreshListView.setVisibility(View.GONE);
							tvError.setVisibility(View.VISIBLE);
							tvError.setText(lr.getRsp_desc());
							ToastUtils.getInstance().showNormalToast(ServerNoticeListActivity.this, lr.getRsp_desc());
							mPullRefreshListView.onPullDownRefreshComplete();
							mPullRefreshListView.onPullUpRefreshComplete();
						}
					}
				}
				else 
				{
					mPullRefreshListView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText("暂无通知消息");
				}
				break;
			default:
				break;
		}
	}
	@Override
	public void onFaileResult(String responseText, int requestCode) 
	{
		mPullRefreshListView.onPullDownRefreshComplete();
		mPullRefreshListView.onPullUpRefreshComplete();
		// A failed load-more restores the previous page number so the next scroll asks for the
		// same page again; a failed reload leaves pageNo at 0.
		if (!isUpdate) pageNo--;
		ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！");
	}
	/**
	 * Scroll-state callback registered in onCreate; it takes no action.
	 */
	@Override
	public void nowState(int scrollState) {
		
	}
}
