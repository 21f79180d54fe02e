/*
 * Shows the member's recommendation QR code. onCreate fills the reward texts from the "rtype"
 * extra and then at once posts rtype and the member id, with no user action needed. The reply
 * reaches onSuccessResult under flag 1. On code "00" the returned qrcode value is loaded into the
 * image view by the shared bitmap loader.
 */
package dd.leyi.member.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.Qrcode;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.ToastUtils;

public class RecommendationSureErWeiMaActivity extends BaseActivity {

	@ViewInject(R.id.erweima)
	ImageView erweima;

	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;

	@ViewInject(R.id.tv1)
	TextView tv1;
	@ViewInject(R.id.tv2)
	TextView tv2;
	@ViewInject(R.id.tv3)
	TextView tv3;

	/**
	 * rtype is kept because it both chooses the reward texts and is sent in the request.
	 */
	String rtype;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erweima_tuijian);
		tvTitle.setText("二维码推荐");
		rtype = getIntent().getStringExtra("rtype");
		// "0" selects the first text set and any other value the second; these texts match the
		// other recommendation screens.
		if (rtype.equals("0")) {
			tv1.setText("推荐一个DD跑腿用户注册成功奖励您1元");
			tv2.setText("推荐用户成功使用DD跑腿发布首单,奖励推荐人15元");
			tv3.setText("用户成功使用DD跑腿发布10单,奖励推荐人35元");
		} else {
			tv1.setText("推荐一个D哥注册成功奖励您1元");
			tv2.setText("推荐D哥成功使用DD跑腿接首单并成功送达,奖励您15元");
			tv3.setText("推荐D哥成功使用DD跑腿接10单,奖励您35元");
		}

		user = MyApplication.getInstance().getLogin();
		// The request runs in onCreate, so the code is fetched again each time the screen is
		// created.
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "14");
		rp.addBodyParameter("rtype", rtype);
		rp.addBodyParameter("memberId", user.getMemberId());
		MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://service.example:18012/api/appMemberSer", rp, new MyRequestCallBack(this, 1));
	}

	@Override
	public void onSuccessResult(String result, int flag) {
		super.onSuccessResult(result, flag);
		switch (flag) {
		case 1:
			Qrcode qrcode = Qrcode.parseToT(result, Qrcode.class);
			if (MyConstans.objectNotNull(qrcode)) {
				if (qrcode.getRsp_code().equals("00")) {
					// 错误的显示图片
					BitmapDisplayConfig config = new BitmapDisplayConfig();
					// If the image fails to load, the user-photo drawable is shown in its place.
					config.setLoadFailedDrawable(this.getResources().getDrawable(R.drawable.icon_user_photo));
					MyApplication.getInstance().getBitmapUtilsInstance().display(erweima, qrcode.getQrcode(), config);
				} else if (qrcode.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this, qrcode.getRsp_desc());
				}
			}
			break;
		default:
			break;
		}

	}
}
