/*
 * Entry screen for referrals. Each of the two options opens RecommendationTypeActivity with an
 * "rtype" extra: "0" for the manual-entry button and "1" for the contacts-import button.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import dd.leyi.member.R;

/**
 * 有奖推荐
 */

public class AwardRecommendationActivity extends BaseActivity {

	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;
	@ViewInject(R.id.btn_1)
	Button bt1;// 手工录入
	@ViewInject(R.id.btn_2)
	Button bt2;// 从通讯录导入

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuijian);
		tvTitle.setText("有奖推荐");
		tvTitle.setTextColor(getResources().getColor(R.color.color_000000));
	}

	@OnClick(R.id.login_register)
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The string rtype chosen here is the only difference between the two launches.
		switch (v.getId()) {
		case R.id.btn_1:
			Intent i1 = new Intent(this, RecommendationTypeActivity.class);
			i1.putExtra("rtype", "0");
			startActivity(i1);
			break;
		case R.id.btn_2:
			Intent i2 = new Intent(this, RecommendationTypeActivity.class);
			i2.putExtra("rtype", "1");
			startActivity(i2);
			break;
		default:
			break;
		}
	}
}
