/*
 * Lets the member choose between QR code and text-message recommendation. It shows the reward
 * texts for the "rtype" extra and forwards that same extra to whichever screen is opened.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import dd.leyi.member.R;

/**
 * 推荐方式
 * 
 */
public class RecommendationTypeActivity extends BaseActivity {

	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;
	@ViewInject(R.id.tv1)
	TextView tv1;
	@ViewInject(R.id.tv2)
	TextView tv2;
	@ViewInject(R.id.tv3)
	TextView tv3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuijian_type);
		tvTitle.setText("推荐方式");
		tvTitle.setTextColor(getResources().getColor(R.color.color_000000));

		// "0" selects the first text set and any other value the second, the same choice the two
		// target screens make.
		if (getIntent().getStringExtra("rtype").equals("0")) {
			tv1.setText("推荐一个DD跑腿用户注册成功奖励您1元");
			tv2.setText("推荐用户成功使用DD跑腿发布首单,奖励推荐人15元");
			tv3.setText("用户成功使用DD跑腿发布10单,奖励推荐人35元");
		} else {
			tv1.setText("推荐一个D哥注册成功奖励您1元");
			tv2.setText("推荐D哥成功使用DD跑腿接首单并成功送达,奖励您15元");
			tv3.setText("推荐D哥成功使用DD跑腿接10单,奖励您35元");
		}

	}

	@Override
	@OnClick(R.id.btn_1)
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.btn_1://手机二维码
			Intent intent = new Intent(this, RecommendationSureErWeiMaActivity.class);
			// The target screens read "rtype" in onCreate to pick their texts and send it to the
			// server, so it must be passed along.
			intent.putExtra("rtype", getIntent().getStringExtra("rtype"));
			startActivity(intent);
			break;

		case R.id.btn_2:// 短信方式
			intent = new Intent(this, RecommendationSureDuanXinActivity.class);
			intent.putExtra("rtype", getIntent().getStringExtra("rtype"));
			// This screen stays open underneath; the text-message screen closes it after a
			// successful submit.
			startActivity(intent);
			break;
		}
	}
}
