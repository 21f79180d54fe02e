/*
 * Loads a list of credit reward and penalty rules once, when the view is created, and shows it in
 * a plain ListView, or an error text in its place. onCreateView checks the network, then
 * getPartnereList posts the request, and onSuccessResult handles the reply with flag 1. There is
 * no paging or refresh handling: each rebuilt view starts with a fresh xinyongList and sends a
 * single request. Failed requests reach onFaileResult, which leaves the views unchanged.
 */
package dd.leyi.member.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.library_listview_pulltofresh.ListViewScrollStateChanged;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.activity.CreditScoreActivity;
import dd.leyi.member.adapter.XinYongJiangFaListAdapter;
import dd.leyi.member.eneity.User;
import dd.leyi.member.eneity.XinYongJiangFa;
import dd.leyi.member.eneity.XinYongJiangFaList;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CreditScoreJiangFaFragment extends BaseFragment implements ListViewScrollStateChanged {
	@ViewInject(R.id.order_list_pulltorefreshlistview)
	ListView listView;
	@ViewInject(R.id.text_error)
	TextView tvError;
	User user;
	CreditScoreActivity activity;
	List<XinYongJiangFa> xinyongList;
	XinYongJiangFaListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException unless the host activity is a CreditScoreActivity.
		activity = (CreditScoreActivity) getActivity();
		user = MyApplication.getInstance().getLogin();
	}

	@Override
	protected void onCreateView(Bundle savedInstanceState) {
		super.onCreateView(savedInstanceState);
		setContentView(this, R.layout.xinyongzhi_item);
		// A new empty list for each view creation; onSuccessResult appends to it without clearing.
		xinyongList = new ArrayList<XinYongJiangFa>();
		// With no network, no request is sent and only the no-connection text is shown.
		if (Util.isNetworkConnected(activity)) {
			listView.setVisibility(View.VISIBLE);
			tvError.setVisibility(View.GONE);
			getPartnereList();
		} else {
			listView.setVisibility(View.GONE);
			tvError.setVisibility(View.VISIBLE);
			tvError.setText("暂无网络连接，请检查您的网络");
		}
	}

	/**
	 * Posts l_ser "25" with a fixed channelId value and sends no member data, so every member gets
	 * the same rule list.
	 */
	void getPartnereList() {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "25");
		rp.addBodyParameter("channelId", "565e5811b381e02f8a8a8b5c");
		MyApplication.getInstance().getHttpUtilsInstance()
				.send(HttpRequest.HttpMethod.POST, "http://www.service.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this, 1));
	}

	@Override
	public void onSuccessResult(String result, int flag) {
		switch (flag) {
		case 1:
			XinYongJiangFaList xinYongJiangFaList = XinYongJiangFaList.parseToT(result, XinYongJiangFaList.class);
			// Both the parsed object and its content list must be non-null; otherwise the
			// empty-rules text is shown even before rsp_code is checked.
			if (MyConstans.objectNotNull(xinYongJiangFaList)
					&& MyConstans.objectNotNull(xinYongJiangFaList.getContentList())) {
				if (xinYongJiangFaList.getRsp_code().equals("00")) {
					xinyongList.addAll(xinYongJiangFaList.getContentList());
					// An empty list returned with code "00" shows the empty-rules text instead of
					// a blank list.
					if (xinyongList.size() == 0) {
						listView.setVisibility(View.GONE);
						tvError.setVisibility(View.VISIBLE);
						tvError.setText("暂无信用奖罚规则");
					} else {
						listView.setVisibility(View.VISIBLE);
						tvError.setVisibility(View.GONE);
					}
					// A new adapter is created and attached on each successful reply.
					adapter = new XinYongJiangFaListAdapter(activity.getBaseContext(), xinyongList);
					listView.setAdapter(adapter);
				} else if (xinYongJiangFaList.getRsp_code().equals("99")) {
					listView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText("系统繁忙，请稍后再试！\n");
					ToastUtils.getInstance().showNormalToast(activity, "系统繁忙，请稍后再试！\n");
				} else {
					listView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText(xinYongJiangFaList.getRsp_desc());
					ToastUtils.getInstance().showNormalToast(activity, xinYongJiangFaList.getRsp_desc());
				}
			} else {
				listView.setVisibility(View.GONE);
				tvError.setVisibility(View.VISIBLE);
				tvError.setText("暂无信用奖罚规则");
			}
			break;
		}
	}

	@Override
	public void onFaileResult(String result, int flag) {

	}

	@Override
	public void nowState(int scrollState) {

	}

}
