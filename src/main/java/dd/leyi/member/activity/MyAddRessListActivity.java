/*
 * Lists the logged-in member's saved addresses in a pull-to-refresh swipe list, loading them from
 * the server ten at a time into orderList, which the adapter displays. A pull-down resets the
 * paging state so the next response replaces the list. Scrolling to the end requests the page
 * after the items already held, and that response is appended. onSuccessResult merges each page,
 * switches between the list and the tvError message, and tells the refresh view whether more pages
 * exist. Tapping an address either hands it back to the caller or opens it for editing, and edited
 * or newly added addresses come back through onActivityResult and are patched into orderList.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.library_listview_pulltofresh.ListViewScrollStateChanged;
import com.example.library_listview_pulltofresh.PullToRefreshBase;
import com.example.library_listview_pulltofresh.PullToRefreshSwipeListView;
import com.example.library_listview_pulltofresh.SwipeListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.adapter.AddRessListAdapter;
import dd.leyi.member.eneity.AddRess;
import dd.leyi.member.eneity.AddRessList;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.TimeUtils;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MyAddRessListActivity extends BaseActivity implements ListViewScrollStateChanged{
	
	/**
	 * Inner list taken from mPullRefreshListView in onCreate; the adapter and the item click
	 * handler attach here.
	 */
	SwipeListView listView;
	
	@ViewInject(R.id.order_list_pulltorefreshlistview)
	PullToRefreshSwipeListView mPullRefreshListView;
	
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitleName;
	
	@ViewInject(R.id.address_add)
	ImageView ivAdd;
	
	@ViewInject(R.id.text_error)
	TextView tvError;
	
	AddRessListAdapter adapter;
	/**
	 * Backing list shared with the adapter, so list positions are indexes into it; each change is
	 * followed by notifyDataSetChanged or by creating the adapter.
	 */
	List<AddRess> orderList;
	User user;
	/**
	 * Cleared when a page comes back shorter than pageSize, then passed to setHasMoreData so
	 * scroll loading stops.
	 */
	boolean hasMoreData = true;
	/**
	 * True for a pull-down load, where the response replaces orderList; false for a scroll load,
	 * where it is appended.
	 */
	boolean isUpdate = true;
	/**
	 * Offset sent as "skip": 0 for a refresh, otherwise the number of addresses already held.
	 */
	int skip = 0; 
	int pageSize = 10;
	/**
	 * Intent extra that may be null; the value "order" makes item taps return a result instead of
	 * opening the editor.
	 */
	String type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_address_list_activity);
		tvTitleName.setText("我的地址");
		type = getIntent().getStringExtra("type");
		user = MyApplication.getInstance().getLogin();
		orderList=new ArrayList<AddRess>();
		mPullRefreshListView.setPullRefreshEnabled(true);
		// Pull-up is off but scroll loading is on, so reaching the end of the list is what fires
		// onPullUpToRefresh.
		mPullRefreshListView.setPullLoadEnabled(false);
		mPullRefreshListView.setScrollLoadEnabled(true);
		mPullRefreshListView.setListViewScrollStateCallBack(this);
		listView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setLastUpdatedLabel(TimeUtils
				.timeFormat(TimeUtils.getCurrentDateDetail()));
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<SwipeListView> refreshView) {
				// 判断网络连接状态
				if (Util.isNetworkConnected(MyAddRessListActivity.this)) {
					// 重新进行网络连接，刷新界面
					mPullRefreshListView.setVisibility(View.VISIBLE);
					tvError.setVisibility(View.GONE);
					// Paging state must be reset before the request, because getPartnereList reads
					// skip and onSuccessResult reads isUpdate and hasMoreData.
					skip = 0;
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
					PullToRefreshBase<SwipeListView> refreshView) {
				// 判断网络连接状态
				if (Util.isNetworkConnected(MyAddRessListActivity.this)) {
					// The next page starts after the held items; for example, with 20 loaded the
					// request sends skip 20 and limit 10.
					skip = orderList.size(); // 起始位
					isUpdate = false;
					hasMoreData = true;
					getPartnereList();
					mPullRefreshListView.setVisibility(View.VISIBLE);
					tvError.setVisibility(View.GONE);
				} else {
					mPullRefreshListView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText("暂无网络连接，请检查您的网络");
				}
				
			}
		});
		if (Util.isNetworkConnected(this)) {// 判断网络连接状态
			// With a connection, the first load is started through the refresh view's own
			// pull-down refresh instead of by calling getPartnereList here.
			mPullRefreshListView.doPullRefreshing(true, 3L);
		} else {
			mPullRefreshListView.setVisibility(View.GONE);
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("暂无网络连接，请检查您的网络");
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener () {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// In "order" mode the tapped address is put in the result and the screen is
				// closed. Otherwise it opens in EditRessAddActivity with request code 0, and the
				// edited copy is merged in onActivityResult.
				if(StringUtil.isNotEmpty(type)&&type.equals("order")){
					Intent intent = new Intent(MyAddRessListActivity.this,EditRessAddActivity.class);
					intent.putExtra("addRess",orderList.get(position));
					setResult(RESULT_OK, intent);
					MyApplication.getInstance().finishActivity();
				}else{
					Intent intent = new Intent(MyAddRessListActivity.this,EditRessAddActivity.class);
					intent.putExtra("addRess",orderList.get(position));
					startActivityForResult(intent, 0);
				}
			}
		});
	}
	
	/**
	 * Posts one page request using the current skip and pageSize, so callers set the paging state
	 * first. The reply reaches onSuccessResult or onFaileResult with flag 1.
	 */
	void getPartnereList(){
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "13");
		rp.addBodyParameter("memberId", user.getMemberId());
		rp.addBodyParameter("limit", String.valueOf(pageSize));
		rp.addBodyParameter("skip", String.valueOf(skip));
		MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.shop.example:18012/dd/appMemberSer",
				rp, new MyRequestCallBack(this, 1));
	}

	@Override
	public void onSuccessResult(String response, int flag) {
		switch (flag) {
		case 1:
			AddRessList addRessList = AddRessList.parseToT(response, AddRessList.class);
			if(MyConstans.objectNotNull(addRessList)){
				// Code "00" merges the page, "99" shows a busy message, and any other code shows
				// the server's rsp_desc; the last two hide the list.
				if(addRessList.getRsp_code().equals("00")){
					if(MyConstans.objectNotNull(addRessList.getAddressList())){
						// A short page marks the end; for example, with pageSize 10, a reply of 7
						// addresses sets hasMoreData to false.
						if(addRessList.getAddressList().size()  < pageSize){
							hasMoreData = false;
						}
						// Clearing only when the response arrives keeps the old addresses visible
						// while a refresh is in flight.
						if(isUpdate){
							orderList.clear();
						}
						orderList.addAll(addRessList.getAddressList());
						if(orderList.size() == 0){
							mPullRefreshListView.setVisibility(View.GONE);
							tvError.setVisibility(View.VISIBLE);
							tvError.setText("暂无常用地址");
						}else{
							mPullRefreshListView.setVisibility(View.VISIBLE);
							tvError.setVisibility(View.GONE);
						}
						// The adapter is created on the first data, here or in onActivityResult
						// case 1, and always wraps the same orderList.
						if(adapter == null){
							adapter = new AddRessListAdapter(this, orderList);
							listView.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
						if(isUpdate){
							listView.setSelection(0);
						}
						// Both completions are called whichever gesture started the load, so
						// either indicator stops.
						mPullRefreshListView.onPullDownRefreshComplete();
						mPullRefreshListView.onPullUpRefreshComplete();
						mPullRefreshListView.setHasMoreData(hasMoreData);
						mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
					}else{
						// With no address list in the reply, the empty message shows if nothing is
						// held; otherwise the current items stay and loading is marked finished.
						if(orderList.size() == 0){
							mPullRefreshListView.setVisibility(View.GONE);
							tvError.setVisibility(View.VISIBLE);
							tvError.setText("暂无常用地址");
						}else{
							mPullRefreshListView.onPullDownRefreshComplete();
							mPullRefreshListView.onPullUpRefreshComplete();
							mPullRefreshListView.setHasMoreData(false);
							mPullRefreshListView.setLastUpdatedLabel(TimeUtils.timeFormat(TimeUtils.getCurrentDateDetail()));
						}
					}
				}else if(addRessList.getRsp_code().equals("99")){
					mPullRefreshListView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText("系统繁忙，请稍后再试！"+"\n");
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！"+"\n");
				}else{
					mPullRefreshListView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText(addRessList.getRsp_desc());
					ToastUtils.getInstance().showNormalToast(this,addRessList.getRsp_desc());
				}
			}else{
				// A reply that does not parse shows the empty-address message.
				mPullRefreshListView.setVisibility(View.GONE);
				tvError.setVisibility(View.VISIBLE);
				tvError.setText("暂无常用地址");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFaileResult(String response, int flag) {
		// A failed request only stops the indicators and shows a toast; orderList and the paging
		// fields keep their values.
		mPullRefreshListView.onPullDownRefreshComplete();
		mPullRefreshListView.onPullUpRefreshComplete();
		ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！"+"\n");
	}

	@Override
	public void nowState(int scrollState) {}

	@Override
	@OnClick(value = { R.id.address_add})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.address_add:
			Intent intent = new Intent(this,AddRessAddActivity.class);
			// Request code 1 sends the new address to case 1 of onActivityResult.
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 0:
				if(MyConstans.objectNotNull(data)){
					AddRess addRess = (AddRess) data.getSerializableExtra("addRess");
					if(MyConstans.objectNotNull(addRess)){
						for(int i = 0 ; i < orderList.size() ; i++){
							// Entries are matched by id; only the first match is replaced, and if
							// none matches the list is left unchanged.
							if(orderList.get(i).getId().equals(addRess.getId())){
								orderList.set(i, addRess);
								adapter.notifyDataSetChanged();
								break;
							}
						}
					}
				}
				break;
			case 1:
				if(MyConstans.objectNotNull(data)){
					AddRess addRess = (AddRess) data.getSerializableExtra("addRess");
					if(MyConstans.objectNotNull(addRess)){
						// The new address goes to the top and skip follows the new size; for
						// example, 10 loaded plus 1 added gives skip 11.
						orderList.add(0, addRess);
						skip = orderList.size();
						// The adapter may still be null if no page with data has arrived yet.
						if(adapter == null){
							adapter = new AddRessListAdapter(this, orderList);
							listView.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
						mPullRefreshListView.setVisibility(View.VISIBLE);
						tvError.setVisibility(View.GONE);
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
