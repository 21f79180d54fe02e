/*
 * Shows the member's D-coin balance and a detail list that is requested once in onCreate. The
 * balance is read from the cached login User, not from the request. The flag 1 reply appends the
 * entries to diBiList, which the adapter created beforehand already wraps.
 */
package dd.leyi.member.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.adapter.DiBiDetailListAdapter;
import dd.leyi.member.eneity.SettingContent;
import dd.leyi.member.eneity.SettingContentList;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDBiActivity extends BaseActivity {
	DiBiDetailListAdapter	adapter;
	@ViewInject(R.id.d_bi_num)
	TextView				dBiNum;
	@ViewInject(R.id.tv_top_tittle)
	TextView				tvTitle;
	@ViewInject(R.id.dibi_listview)
	ListView				listview;
	User					user;
	List<SettingContent>	diBiList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_d_bi);
		user = MyApplication.getInstance().getLogin();
		tvTitle.setText("D币");
		// Shows the value cached on the login User; this screen does not refresh it.
		dBiNum.setText(user.getDcoin());
		diBiList = new ArrayList<SettingContent>();
		adapter = new DiBiDetailListAdapter(MyDBiActivity.this, diBiList);
		listview.setAdapter(adapter);
		// The service code and channel id are fixed for this request and do not depend on the
		// user.
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "25");
		rp.addBodyParameter("channelId", "565e5813b381e02f8a8a8b5d");
		MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.shop.example:18012/dd/appMemberSer", rp,
				new MyRequestCallBack(this, 1));
	}

	@Override
	public void onSuccessResult(String response, int flag) {
		super.onSuccessResult(response, flag);
		switch (flag) {
		case 1:
			SettingContentList contentList = SettingContentList.parseToT(response, SettingContentList.class);
			if (MyConstans.objectNotNull(contentList)) {
				// Entries are appended, never cleared. Only one request is sent per onCreate, so
				// each screen instance holds one copy.
				if (contentList.getRsp_code().equals("00") && MyConstans.objectNotNull(contentList.getContentList())) {
					diBiList.addAll(contentList.getContentList());
					adapter.notifyDataSetChanged();
				} else if (contentList.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(MyDBiActivity.this, "系统繁忙，请稍后再试！" + "\n");
				} else {
					ToastUtils.getInstance().showNormalToast(MyDBiActivity.this, contentList.getRsp_desc());
				}
			}
			break;
		default:
			break;
		}
	}

}
