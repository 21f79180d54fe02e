/*
 * Shows the profile of a deliverer passed in the launching intent and lets the logged-in member
 * rate them with stars, pick options from a grid and add text. The option grid first shows the
 * list cached by the application, then a POST tagged with flag 1 fetches a fresh list, which
 * replaces and re-caches it in onSuccessResult. The save button joins the selected options and
 * posts the evaluation with flag 2. On code "00" it toasts and finishes the screen. onCreate must
 * run before any click, since the adapter, user and deliver fields it sets are read by onClick.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.my_library_baidumap.Locations;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.adapter.EvaluateListAdapter;
import dd.leyi.member.eneity.BaseResult;
import dd.leyi.member.eneity.DdStarLevel;
import dd.leyi.member.eneity.Deliver;
import dd.leyi.member.eneity.Evaluate;
import dd.leyi.member.eneity.EvaluateList;
import dd.leyi.member.eneity.User;
import dd.leyi.member.photo.CircleImageView;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价界面
 */
public class EvaluateActivity extends BaseActivity {
	// 头像
	@ViewInject(R.id.deliver_user_photo)
	CircleImageView deliverUserPhoto;
	// 名字
	@ViewInject(R.id.deliver_user_name)
	TextView deliverUserName;
	// 评价星级
	@ViewInject(R.id.deliver_user_ratingBar)
	RatingBar deliverUserRatingBar;
	// 评分数字
	@ViewInject(R.id.deliver_user_pingfen_num)
	TextView deliverUserPingfenNum;
	// 累计接单
	@ViewInject(R.id.deliver_user_order_num)
	TextView deliverUserOrderNum;
	// 顶部标题
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTopTittle;
	// 评论内容
	@ViewInject(R.id.evaluate_content)
	EditText evaluateContent;
	// 评论选项
	@ViewInject(R.id.evluate_gridview)
	GridView gridView;

	//当前评价的星级
	float starLevel = 3.0f;
	// 评价列表
	List<Evaluate> eList;

	// 评价列表Adapter
	EvaluateListAdapter adapter;
	// 配送员实体
	Deliver ddDeliver;
	// 用户实体
	User user;
	/**
	 * Id read from the intent and sent unchanged as the "runId" parameter when the evaluation is
	 * submitted.
	 */
	String runId;
	// 评分
	@ViewInject(R.id.order_evaluation_ratingBar1)
	RatingBar orderEvaluationRatingBar1;
	Locations lo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		tvTopTittle.setText("评价");
		// The logged-in user is read again on submit for its member id, so a null login would
		// throw there.
		user = MyApplication.getInstance().getLogin();
		// The deliver object must be present in the intent; it is dereferenced below and in
		// onClick without a null check.
		ddDeliver = (Deliver) getIntent().getSerializableExtra("ddDeliver");
		runId = getIntent().getStringExtra("runId");
		lo = (Locations) MyApplication.getInstance().readObject("location");
		eList = new ArrayList<Evaluate>();

		// The previously cached option list is shown right away so the grid is filled while the
		// fresh request is running; an empty cached list adds nothing.
		if (MyConstans.objectNotNull(MyApplication.getInstance().readObject(
				"pingjia"))) {
			List<Evaluate> evaluates = (List<Evaluate>) MyApplication
					.getInstance().readObject("pingjia");
			if (evaluates.size() > 0) {
				eList.addAll(evaluates);
			}
		}
		// The adapter holds the same eList instance, so the clear and addAll in onSuccessResult
		// followed by notifyDataSetChanged refresh the grid.
		adapter = new EvaluateListAdapter(EvaluateActivity.this,eList);
		gridView.setAdapter(adapter);
		RequestParams rp = new RequestParams();
		// Flag 1 on the callback routes this response to the option-list branch of
		// onSuccessResult.
		rp.addBodyParameter("l_ser", "34");
		MyApplication
				.getInstance()
				.getHttpUtilsInstance()
				.send(HttpRequest.HttpMethod.POST, "http://member.example:18012/dd/appMemberSer", rp,
						new MyRequestCallBack(EvaluateActivity.this, 1));
		// The same placeholder drawable is used while the photo loads and if loading fails.
		BitmapDisplayConfig bdc = new BitmapDisplayConfig();
		bdc.setLoadFailedDrawable(getResources().getDrawable(
				R.drawable.icon_user_photo));
		bdc.setLoadingDrawable(getResources().getDrawable(
				R.drawable.icon_user_photo));

		// The deliverer's portrait path is appended directly to the server base, so it is expected
		// to begin with a slash.
		MyApplication
				.getInstance()
				.getBitmapUtilsInstance()
				.display(deliverUserPhoto,
						"http://member.example:18012/dd"
								+ ddDeliver.getHeadPortrait(), bdc);
		deliverUserName.setText(ddDeliver.getUserName());
		deliverUserRatingBar.setRating(ddDeliver.getPersonStar());
		deliverUserPingfenNum.setText(String.valueOf(ddDeliver.getPersonStar()));
		// An empty order number is shown as "0单" instead of a blank count.
		String orderNum = StringUtil.isEmpty(ddDeliver.getOrderNumber())?"0":ddDeliver.getOrderNumber();
		deliverUserOrderNum.setText(orderNum+"单");
		orderEvaluationRatingBar1
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						// Only this second rating bar updates starLevel; if the member never
						// touches it, 3.0 is submitted. Every change is taken, whether or not
						// fromUser is set.
						starLevel = rating;
					}
				});
	}

	@Override
	@OnClick({ R.id.deliver_user_photo, R.id.track_hujiao_shifu,
			R.id.evaluate_bt_save, R.id.dddeliver_layout })
	public void onClick(View v) {
		super.onClick(v);
		// The layout and the photo both open the same detail screen with the deliverer's job
		// number.
		switch (v.getId()) {
		case R.id.dddeliver_layout:// 查看工号详情界面
			Intent intent2 = new Intent(EvaluateActivity.this,
					DeliverDetailActivity.class);
			intent2.putExtra("jobNumber", ddDeliver.getJobNumber());
			startActivity(intent2);
			break;
		case R.id.deliver_user_photo:// 头像
			Intent intent3 = new Intent(EvaluateActivity.this,
					DeliverDetailActivity.class);
			intent3.putExtra("jobNumber", ddDeliver.getJobNumber());
			startActivity(intent3);
			break;
		case R.id.track_hujiao_shifu:// 呼叫配送员
			Intent intent5 = new Intent();
			intent5.setAction(Intent.ACTION_DIAL);
			// ACTION_DIAL opens the dialer with the number filled in; the call is not placed until
			// the user confirms.
			intent5.setData(Uri.parse("tel:" + ddDeliver.getMobilePhone()));
			startActivity(intent5);
			break;
		case R.id.evaluate_bt_save:// 保存提交
			System.out.println(adapter.getOptionList().toString().substring(1, adapter.getOptionList().toString().length()-1));
			// Joins the selected options with commas and no brackets: ["a","b","c"] becomes
			// "a,b,c", one option gives just that option, and none gives an empty string.
			String stOption= "";
			for(int i = 0;i<adapter.getOptionList().size();i++){
				if(i==0){
					stOption = adapter.getOptionList().get(i);
				}else{
					stOption = stOption + ","+adapter.getOptionList().get(i);
				}
			}
			
			System.out.println(stOption);
			RequestParams rp = new RequestParams();
			rp.addBodyParameter("l_ser", "35");
			rp.addBodyParameter("option",stOption);
			// String.valueOf on the float sends values such as "4.5" or "3.0".
			rp.addBodyParameter("starLevel", String.valueOf(starLevel));
			rp.addBodyParameter("runId", runId);
			rp.addBodyParameter("memberId", user.getMemberId());
			rp.addBodyParameter("content", evaluateContent.getText().toString());
			// Flag 2 routes the reply to the submit-result branch of onSuccessResult.
			MyApplication
					.getInstance()
					.getHttpUtilsInstance()
					.send(HttpRequest.HttpMethod.POST, "http://member.example:18012/dd/appMemberSer", rp,
							new MyRequestCallBack(EvaluateActivity.this, 2));
			break;
		}
	}

	@Override
	public void onSuccessResult(String response, int flag) {
		super.onSuccessResult(response, flag);
		switch (flag) {
		case 1:
			EvaluateList evaList = EvaluateList.parseToT(response,
					EvaluateList.class);
			if (MyConstans.objectNotNull(evaList)) {
				// When the response carries no option list, nothing is shown, whatever its code.
				if (MyConstans.objectNotNull(evaList.getComplainList())) {
					if (evaList.getRsp_code().equals("00")) {
						// A successful list is cached under the same key read in onCreate, so the
						// next opening starts from it.
						MyApplication.getInstance().saveObject(
								evaList.getComplainList(), "pingjia");
						eList.clear();
						eList.addAll(evaList.getComplainList());
						adapter.notifyDataSetChanged();
					} else if (evaList.getRsp_code().equals("99")) {
						ToastUtils.getInstance().showNormalToast(
								EvaluateActivity.this, "系统繁忙，请稍后再试！\n");
					} else {
						ToastUtils.getInstance().showNormalToast(
								EvaluateActivity.this, evaList.getRsp_desc());
					}
				}
			}
			break;
		case 2:

			BaseResult baseResult = BaseResult.parseToT(response,
					BaseResult.class);
			if (MyConstans.objectNotNull(baseResult)) {
				// "00" confirms the evaluation; "99" shows a generic busy message; any other code
				// shows the server's description.
				if (baseResult.getRsp_code().equals("00")) {
					DdStarLevel ddStarLevel = new DdStarLevel();
					ddStarLevel.setContent(evaluateContent.getText().toString());
					ddStarLevel.setStarLevel(starLevel);
					ToastUtils.getInstance().showNormalToast(EvaluateActivity.this, "评价成功");
					MyApplication.getInstance().finishActivity();
				} else if (baseResult.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(
							EvaluateActivity.this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(
							EvaluateActivity.this, baseResult.getRsp_desc());
				}
			}

			break;
		}
	}

}
