/*
 * Shows the member's wallet totals: voucher count, D coin and change amount, and each total opens
 * its own screen when tapped. onCreate posts the member id to the member service with flag 1.
 * onSuccessResult then fills the three views from the returned ddMember object and saves that
 * object as the new login.
 */
package dd.leyi.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {
    @ViewInject(R.id.tv_top_tittle)
    TextView tvTitle;
    @ViewInject(R.id.tv_1)
    TextView tv1;
    @ViewInject(R.id.tv_2)
    TextView tv2;
    @ViewInject(R.id.tv_3)
    TextView tv3;
    /**
     * The login read at start-up; its password is copied onto the refreshed user before saving.
     */
    User userOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        tvTitle.setTextColor(getResources().getColor(R.color.color_000000));
        tvTitle.setText("我的钱包");
        userOld = MyApplication.getInstance().getLogin();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("l_ser", "9");
        rp.addBodyParameter("memberId", userOld.getMemberId());
        MyApplication.getInstance().getHttpUtilsInstance()
                .send(HttpRequest.HttpMethod.POST,
                        "http://member-api.example:18012/dd/appMemberSer", rp,
                        new MyRequestCallBack(this, 1));

    }

    @Override
    @OnClick({R.id.tv_1, R.id.tv_2,R.id.tv_3})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_1://代金券
                Intent intent = new Intent(this, MyVoucherActivity.class);
                // The voucher screen reads this extra as its couponFlag request parameter.
                intent.putExtra("couponFlag","0");
                startActivity(intent);
                break;
            case R.id.tv_2://D币

                Intent intent1 = new Intent(this, MyDBiActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_3://零钱

                Intent intent2 = new Intent(this, MyMoneyActivity.class);
                startActivity(intent2);
                break;
        }


    }

    @Override
    public void onSuccessResult(String response, int flag) {
        // The base handler runs first; case 1 matches the flag given to the request in onCreate.
        super.onSuccessResult(response, flag);
        switch (flag) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when ddMember or rsp_code is absent; the catch below only
                    // prints the trace, so the views stay as they were and no toast appears.
                    User user = User.parseToT(
                            jsonObject.getString("ddMember"), User.class);
                    // The status code is examined only when ddMember parsed to a non-null user;
                    // otherwise the response is ignored.
                    if (MyConstans.objectNotNull(user)) {
                        if (jsonObject.getString("rsp_code").equals("00")) {
                            tv1.setText(user.getCouponCount());
                            tv2.setText(user.getDcoin());
                            tv3.setText(String.valueOf(user.getAmount()));
                            // Carries the stored password onto the refreshed user, so saveLogin
                            // keeps it rather than the value parsed from the response.
                            user.setPassWord(userOld.getPassWord());
                            MyApplication.getInstance().saveLogin(user);

                        } else if (jsonObject.getString("rsp_code").equals("99")) {
                            // Code 99 shows a busy toast, and any other code shows the server's
                            // rsp_desc; in both cases the views keep their previous text.
                            ToastUtils.getInstance().showNormalToast(this,
                                    "系统繁忙，请稍后再试！\n");

                        } else {
                            ToastUtils.getInstance().showNormalToast(this,
                                    jsonObject.getString("rsp_desc"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
