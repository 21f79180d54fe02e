/*
 * Lets the member choose between two radio buttons for sex and post the choice as "1" or "0".
 * onCreate checks a button from the cached user's sex string and only then registers the change
 * listener, which keeps the sex field in step with later taps. The top-right button sends that
 * field, and on a "00" reply the same value is written into the saved login before the screen
 * closes.
 */
package dd.leyi.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.Age;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.ToastUtils;

public class ChangeUserSexActivity extends BaseActivity {

    @ViewInject(R.id.tv_top_tittle)
    TextView tvTopTittle;

    @ViewInject(R.id.change_user_sex_rg)
    RadioGroup changeUserSexRg;

    @ViewInject(R.id.change_user_sex_rb1)
    RadioButton changeUserSexRb1;

    @ViewInject(R.id.change_user_sex_rb2)
    RadioButton changeUserSexRb2;

    User user;
    /**
     * 1 matches the first radio button and 0 the second; this field is what gets sent and saved.
     */
    int sex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_sex);
        tvTopTittle.setText("设置性别");
        user = MyApplication.getInstance().getLogin();
        // Only "0" selects the second button; any other non-empty value, as well as an empty one,
        // selects the first and keeps sex at 1.
        if (StringUtil.isNotEmpty(user.getSex())) {
            if (user.getSex().equals("0")) {
                changeUserSexRb2.setChecked(true);
                // Set directly because the listener is not registered yet when the button is
                // checked during setup.
                sex = 0;
            } else {
                changeUserSexRb1.setChecked(true);
            }
        } else {
            changeUserSexRb1.setChecked(true);
            changeUserSexRb2.setChecked(false);
        }
        // Registered after the initial check, so it fires only on the user's own changes.
        changeUserSexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.change_user_sex_rb1:
                        sex = 1;
                        break;
                    case R.id.change_user_sex_rb2:
                        sex = 0;
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_top_right) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("l_ser", "19");
            params.addBodyParameter("memberId", user.getMemberId());
            // The sex field is sent even if no button was tapped, so an untouched screen posts the
            // stored choice again.
            params.addBodyParameter("sex", String.valueOf(sex));
            MyApplication.getInstance().getHttpUtilsInstance()
                    .send(HttpRequest.HttpMethod.POST, "http://api.example:18012/dd/appMemberSer", params, new MyRequestCallBack(this, 1));
        }
    }

    @Override
    public void onSuccessResult(String result, int flag) {
        super.onSuccessResult(result, flag);
        switch (flag) {
            case 1:
                Age age = Age.parseToT(result, Age.class);
                if (MyConstans.objectNotNull(age)) {
                    if (age.getRsp_code().equals("00")) {
                        // The value sent in the request is the one stored, as long as no button
                        // was changed while the request was pending.
                        user.setSex(String.valueOf(sex));
                        MyApplication.getInstance().saveLogin(user);
                        ToastUtils.getInstance().showNormalToast(this, "修改成功");
                        MyApplication.getInstance().finishActivity();
                    } else if (age.getRsp_code().equals("99")) {

                        ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
                    } else {
                        ToastUtils.getInstance().showNormalToast(this, age.getRsp_desc());
                    }
                }

                break;
        }
    }

}
