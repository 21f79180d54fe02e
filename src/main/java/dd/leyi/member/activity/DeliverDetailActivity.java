/*
 * Shows one courier's profile and a paged list of their ratings, keyed by the "jobNumber" intent
 * extra. onCreate sends two kinds of POST to the same service endpoint. The profile request is
 * answered with callback flag 1, and rating-page requests built by getPartnereList are answered
 * with flag 2; onSuccessResult routes on that flag. The pull-down and load-more handlers set the
 * shared paging state (pageNo, isUpdate, hasMoreData) before each page request. The flag 2 branch
 * then reads that state to decide whether to replace or append rows and whether more pages remain,
 * swapping the list and the error TextView as results arrive.
 */
package dd.leyi.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.library_listview_pulltofresh.ListViewScrollStateChanged;
import com.example.library_listview_pulltofresh.PullToRefreshBase;
import com.example.library_listview_pulltofresh.PullToRefreshListView;
import com.example.my_library_baidumap.Locations;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.adapter.DeliverEvaluateListAdapter;
import dd.leyi.member.eneity.DdStarLevel;
import dd.leyi.member.eneity.DdStarLevelList;
import dd.leyi.member.eneity.Deliver;
import dd.leyi.member.photo.CircleImageView;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.TimeUtils;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 包括 名字 星级 送单数 好评度 籍贯 及评价列表
 */
public class DeliverDetailActivity extends BaseActivity implements ListViewScrollStateChanged{

	@ViewInject(R.id.deliver_detail_user_photo)
	CircleImageView deliverPhoto;
	@ViewInject(R.id.deliver_detail_juli)
	TextView tvDeliverJuLi;
	@ViewInject(R.id.deliver_detail_user_name)
	TextView tvDeliverName;
	@ViewInject(R.id.deliver_detail_user_ratingBar)
	RatingBar deliverBar;
	@ViewInject(R.id.deliver_detail_songdan_num)
	TextView tvDeliverNum;
	@ViewInject(R.id.deliver_detail_haoping)
	TextView tvDeliverHaoPing;
	@ViewInject(R.id.deliver_detail_jiguan)
	TextView tvDeliverJiGuan;
	@ViewInject(R.id.text_error)
	TextView tvError;
	

	@ViewInject(R.id.order_list_pulltorefreshlistview)
	PullToRefreshListView mPullRefreshListView;
	/**
	 * Inner ListView taken from the pull-to-refresh wrapper; the adapter is attached to it only
	 * when the first rating page arrives.
	 */
	ListView listView;
	
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;
	
	String jobNumber;

	/**
	 * Rows gathered across all loaded pages. The adapter is built once with this list and
	 * afterwards only notified, so every page is added to this same list in place.
	 */
	List<DdStarLevel> ddStarLevelList ;

	DeliverEvaluateListAdapter	adapter ;
	
	/**
	 * Becomes false once a page returns fewer than pageSize rows; it is handed to setHasMoreData
	 * so the list stops offering further loads.
	 */
	boolean hasMoreData = true;
	
	/**
	 * True means the next page result replaces the current rows (refresh), false means it is
	 * appended (load more).
	 */
	boolean isUpdate = true;
	
	/**
	 * Zero-based page index; the request skips pageNo * pageSize rows, so page 2 skips 40.
	 */
	int pageNo = 0;
	
	int pageSize = 20;
	
	Locations lo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deliver_detail);
		jobNumber = getIntent().getStringExtra("jobNumber");
		// May be null, in which case the profile request is sent without coordinates.
		lo = (Locations)MyApplication.getInstance().readObject("location");
		tvTitle.setText("D哥详情");
		ddStarLevelList = new ArrayList<DdStarLevel>();
		
		//设置 ListView
		mPullRefreshListView.setPullRefreshEnabled(true);
		// Pull-up loading is off and scroll loading is on, so further pages are requested when the
		// list is scrolled to its end rather than by a pull gesture.
		mPullRefreshListView.setPullLoadEnabled(false);
		mPullRefreshListView.setScrollLoadEnabled(true);
		mPullRefreshListView.setListViewScrollStateCallBack(this);
		listView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView
		.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils
				.getCurrentDateDetail()));

		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A refresh restarts at page 0 in replace mode and assumes more data until a short
				// page says otherwise.
				if (Util.isNetworkConnected(DeliverDetailActivity.this)) {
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
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if (Util.isNetworkConnected(DeliverDetailActivity.this)) {
					mPullRefreshListView.setVisibility(View.VISIBLE);
					tvError.setVisibility(View.GONE);
					// Advances one page with isUpdate false, so the returned rows are appended
					// after the existing ones.
					pageNo = pageNo  + 1;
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
			// The first rating page is requested only through the list's refresh mechanism;
			// getPartnereList is not called directly here.
			mPullRefreshListView.doPullRefreshing(true, 3);
		} else {
			mPullRefreshListView.setVisibility(View.GONE);
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("暂无网络连接，请检查您的网络");
		}
		// 数据获取接口
		RequestParams rp = new RequestParams();
		// The profile request is sent regardless of the connectivity check above, and its reply
		// comes back with flag 1.
		rp.addBodyParameter("l_ser", "32");
		rp.addBodyParameter("jobNumber", jobNumber);
		if (lo != null) {
			// Coordinates go longitude first, so lon 116.4 and lat 39.9 become "116.4,39.9".
			rp.addBodyParameter("coordinates", String.valueOf(lo.getLon())+","+String.valueOf(lo.getLat()));
		}
		MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://member-api.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this,1));
	
	
	}
	
	/**
	 * Builds one rating-page request from the paging fields: pageNo 1 gives limit 20 and skip 20.
	 * The reply arrives with flag 2.
	 */
	void getPartnereList() {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "36");
		rp.addBodyParameter("jobNumber", jobNumber);
		
		rp.addBodyParameter("limit",String.valueOf(pageSize));
		rp.addBodyParameter("skip", String.valueOf(pageNo * pageSize));
		MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://member-api.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this,2));
	}


	@Override
	public void onSuccessResult(String str, int flag) {
		super.onSuccessResult(str, flag);
		switch (flag) {
		case 1:
			Deliver deliver = Deliver.parseToT(str, Deliver.class);
			if(MyConstans.objectNotNull(deliver)){
				// "00" fills the profile, "99" shows a fixed busy message, and any other code
				// shows the server's own description.
				if(deliver.getRsp_code().equals("00")){
					BitmapDisplayConfig bdc = new BitmapDisplayConfig();
					bdc.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_user_photo));
					bdc.setLoadingDrawable(getResources().getDrawable(R.drawable.icon_user_photo));
					// The photo URL is the service base plus the returned headPortrait path; the
					// default user icon is shown while loading and if loading fails.
					MyApplication.getInstance().getBitmapUtilsInstance().display(deliverPhoto, "http://member-api.example:18012/dd" + deliver.getHeadPortrait(),bdc);
					tvDeliverJuLi.setText(String.valueOf(deliver.getDistance())+"公里");
					tvDeliverName.setText(deliver.getUserName());
					
					String  s;
					// An empty order count is shown as "0", giving "成功送单0次".
					if(StringUtil.isEmpty(deliver.getOrderNumber())){
						s = "0";
					}else {
						 s =deliver.getOrderNumber();
					}
					tvDeliverNum.setText("成功送单"+s+"次");
					tvDeliverHaoPing.setText(deliver.getReputationRate());
					tvDeliverJiGuan.setText(deliver.getAttachRegion());
					deliverBar.setRating(deliver.getPersonStar());
				}else if(deliver.getRsp_code().equals("99")){
					ToastUtils.getInstance().showNormalToast(this,
							"系统繁忙，请稍后再试！\n");
				}else {
					ToastUtils.getInstance().showNormalToast(this,deliver.getRsp_desc());
				}
			}
			break;
		case 2:
			DdStarLevelList lr = DdStarLevelList.parseToT(str, DdStarLevelList.class);
			if (MyConstans.objectNotNull(lr)) {
				if (lr.getRsp_code().equals("00")) {
					if (MyConstans.objectNotNull(lr.getDdStarLevelList())) {
						// A short page, for example 12 rows when pageSize is 20, means no further
						// pages exist.
						if(lr.getDdStarLevelList().size() < pageSize){
							hasMoreData = false;
						}
						// Clearing before adding is what lets a refresh of page 0 replace old rows
						// instead of duplicating them.
						if(isUpdate){
							ddStarLevelList.clear();
						}
						ddStarLevelList.addAll(lr.getDdStarLevelList());
						// The emptiness check runs after merging, so "暂无评价" appears only when no
						// rows are loaded at all.
						if(ddStarLevelList.size() == 0){
							mPullRefreshListView.setVisibility(View.GONE);
							tvError.setVisibility(View.VISIBLE);
							tvError.setText("暂无评价");
						}else {
							mPullRefreshListView.setVisibility(View.VISIBLE);
							tvError.setVisibility(View.GONE);
						}
						if(adapter == null){
							adapter = new DeliverEvaluateListAdapter(this, ddStarLevelList);
							listView.setAdapter(adapter);
						}else {
							adapter.notifyDataSetChanged();
						}
						if(isUpdate){
							//让ListView返回到顶端
							listView.setSelection(0);
						}
						// 刷新完毕
						mPullRefreshListView.onPullDownRefreshComplete();
						mPullRefreshListView.onPullUpRefreshComplete();
						mPullRefreshListView.setHasMoreData(hasMoreData);
						// 最后刷新时间
						mPullRefreshListView
								.setLastUpdatedLabel(TimeUtils
										.timeFormat(TimeUtils
												.getCurrentDateDetail()));
					} else {
						// A reply without a list shows the empty message if nothing was loaded
						// yet; otherwise it stops the loading indicators and marks that no more
						// data exists.
						if(ddStarLevelList.size()==0){
							mPullRefreshListView.setVisibility(View.GONE);
							tvError.setVisibility(View.VISIBLE);
							tvError.setText("暂无评价");
						}else{
							// 刷新完毕
							mPullRefreshListView.onPullDownRefreshComplete();
							mPullRefreshListView.onPullUpRefreshComplete();
							mPullRefreshListView.setHasMoreData(false);
							// 最后刷新时间
							mPullRefreshListView
									.setLastUpdatedLabel(TimeUtils
											.timeFormat(TimeUtils
													.getCurrentDateDetail()));
						}

					}
				} else if (lr.getRsp_code().equals("99")) {
					// Error replies hide the whole list, including any rows loaded earlier, and
					// show the message in tvError as well as in a toast.
					mPullRefreshListView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText("系统繁忙，请稍后再试！\n");
					ToastUtils.getInstance().showNormalToast(this,"系统繁忙，请稍后再试！\n");
				} else {
					mPullRefreshListView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText(lr.getRsp_desc());
					ToastUtils.getInstance().showNormalToast(this, lr.getRsp_desc());
				}

			}else {
				// A reply that cannot be parsed is shown the same way as having no ratings.
				mPullRefreshListView.setVisibility(View.GONE);
				tvError.setVisibility(View.VISIBLE);
				tvError.setText("暂无评价");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFaileResult(String str, int flag) {
		
	}

	@Override
	public void nowState(int scrollState) {
		
	}

	
}
