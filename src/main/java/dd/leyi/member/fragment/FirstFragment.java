/*
 * Loads the logged-in member's income records once, when the view is created, and shows them in a
 * ListView, or an error text in its place. onCreateView creates an empty list and calls
 * getPartnereList, whose reply reaches onSuccessResult with flag 1. On code "00" the shown rows
 * are replaced by the reply's records; on other codes or a null reply the list is hidden and a
 * message is shown. No network check is made before the request, and failures reach onFaileResult,
 * which does nothing.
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
import dd.leyi.member.activity.MyMoneyActivity;
import dd.leyi.member.adapter.ShouRuMingXiListAdapter;
import dd.leyi.member.eneity.DdMemRecharge;
import dd.leyi.member.eneity.DdMemRechargeList;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends BaseFragment implements ListViewScrollStateChanged {
	@ViewInject(R.id.order_list_pulltorefreshlistview)
	ListView listView;
	@ViewInject(R.id.text_error)
	TextView tvError;
	MyMoneyActivity activity;
	User user;
	List<DdMemRecharge> ddMemRechargeList;
	ShouRuMingXiListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException unless the host activity is a MyMoneyActivity.
		activity = (MyMoneyActivity) getActivity();
		user = MyApplication.getInstance().getLogin();
	}

	@Override
	protected void onCreateView(Bundle savedInstanceState) {
		super.onCreateView(savedInstanceState);
		setContentView(this, R.layout.my_money_shouzhi_item);
		ddMemRechargeList = new ArrayList<DdMemRecharge>();
		// The request is sent right away, with no network check and no loading state.
		getPartnereList();
	}

	/**
	 * Posts l_ser "40" with the member id of the logged-in user, so user must be non-null.
	 */
	void getPartnereList() {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "40");
		rp.addBodyParameter("memberId", user.getMemberId());
		MyApplication.getInstance().getHttpUtilsInstance()
				.send(HttpRequest.HttpMethod.POST, "http://www.service.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this, 1));
	}

	@Override
	public void onSuccessResult(String result, int flag) {
		switch (flag) {
		case 1:
			DdMemRechargeList rechargeList = DdMemRechargeList.parseToT(result, DdMemRechargeList.class);
			// A null parse result or a null record list shows the no-income text before rsp_code
			// is looked at.
			if (MyConstans.objectNotNull(rechargeList) && MyConstans.objectNotNull(rechargeList.getDdMemRechargeList())) {
				if (rechargeList.getRsp_code().equals("00")) {
					// Clearing first means each successful reply replaces the rows rather than
					// adding to them.
					ddMemRechargeList.clear();
					ddMemRechargeList.addAll(rechargeList.getDdMemRechargeList());
					// A new adapter is built for each successful reply; the visibility of the list
					// and the error text is not changed here.
					adapter = new ShouRuMingXiListAdapter(activity, ddMemRechargeList);
					listView.setAdapter(adapter);
				} else if (rechargeList.getRsp_code().equals("99")) {
					listView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText("系统繁忙，请稍后再试！\n");
					ToastUtils.getInstance().showNormalToast(activity, "系统繁忙，请稍后再试！\n");
				} else {
					listView.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					tvError.setText(rechargeList.getRsp_desc());
					ToastUtils.getInstance().showNormalToast(activity, rechargeList.getRsp_desc());
				}
			} else {
				listView.setVisibility(View.GONE);
				tvError.setVisibility(View.VISIBLE);
				tvError.setText("暂无收入明细");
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
