/*
 * Shows the fee breakdown for an errand order passed as the "order" extra. onCreate posts the
 * order's start and destination coordinates, its region and the member id, and onSuccessResult
 * fills the total, starting price, increment and distance from the ErrandMoneyDetail reply.
 */
package dd.leyi.member.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.ErrandMoneyDetail;
import dd.leyi.member.eneity.RunOrder;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.ToastUtils;

public class ErrandMoneyDetailActivity extends BaseActivity {

	@ViewInject(R.id.errandmoney_allmoney)
	TextView errandmoneyAllmoney;// 跑腿费金额
	@ViewInject(R.id.errandmoney_qibu)
	TextView errandmoneyQibu;
	@ViewInject(R.id.errandmoney_shangfu)
	TextView errandmoneyShangFu;
	@ViewInject(R.id.errandmoney_km)
	TextView errandmoneyKm;
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTopTittle;

	RunOrder order;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_detail);
		order = (RunOrder) getIntent().getSerializableExtra("order");
		user = MyApplication.getInstance().getLogin();
		tvTopTittle.setText("价格明细");

		// Without an order no request is sent, and the fields keep their layout text.
		if (order != null) {

			// 数据获取接口
			RequestParams rp = new RequestParams();
			// The reply comes back through MyRequestCallBack with flag 1, matching the only case
			// handled below.
			rp.addBodyParameter("l_ser", "37");
			rp.addBodyParameter("memberId", user.getMemberId());
			rp.addBodyParameter("fromCoordinate", order.getFromCoordinate());
			rp.addBodyParameter("attachRegion", order.getAttachRegion());
			rp.addBodyParameter("destCoordinate", order.getDestCoordinate());
			MyApplication
					.getInstance()
					.getHttpUtilsInstance()
					.send(HttpRequest.HttpMethod.POST, "http://member-api.example:18012/dd/appMemberSer", rp,
							new MyRequestCallBack(
									ErrandMoneyDetailActivity.this, 1));
		}

	}

	@Override
	public void onSuccessResult(String str, int flag) {
		super.onSuccessResult(str, flag);
		switch (flag) {
		case 1:
			ErrandMoneyDetail errandMoney = ErrandMoneyDetail.parseToT(str,
					ErrandMoneyDetail.class);
			if (MyConstans.objectNotNull(errandMoney)) {
				if (errandMoney.getRsp_code().equals("00")) {
					errandmoneyAllmoney.setText(errandMoney.getErrandMoney());
					// A start price of 8 with a start distance of 3 is shown as "8元(含3公里)".
					errandmoneyQibu.setText(String.valueOf(errandMoney
							.getStartPrice())
							+ "元(含"
							+ errandMoney.getStartKm()
							+ "公里)");
					errandmoneyShangFu.setText(String.valueOf(errandMoney
							.getIncBase()) + "元");
					errandmoneyKm.setText(errandMoney.getDistance());
				} else if (errandMoney.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this,
							"系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this,
							errandMoney.getRsp_desc());
				}
			}
			break;
		default:
			break;
		}
	}
}
