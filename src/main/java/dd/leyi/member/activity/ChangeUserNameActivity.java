/*
 * Lets the member edit their nickname, prefilled from the cached login. The top-right button posts
 * the text with the member id only when it is not empty. The reply arrives in onSuccessResult
 * under flag 1, which saves the new name into the login and closes the screen on code "00".
 */
package dd.leyi.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wfs.widget.ClearEditText;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.Age;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.ToastUtils;

public class ChangeUserNameActivity extends BaseActivity {

    @ViewInject(R.id.tv_top_tittle)
    TextView tvTitle;

    @ViewInject(R.id.change_user_name)
    ClearEditText edUserName;

    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_name);
        tvTitle.setText("设置昵称");
        user = MyApplication.getInstance().getLogin();
        // The field starts with the current nickname, so pressing save without editing sends the
        // same name again.
        edUserName.setText(user.getNickName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_top_right) {
            // Only an empty field is rejected here; nothing else about the text is checked before
            // it is sent.
            if (StringUtil.isNotEmpty(edUserName.getText().toString())) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("l_ser", "19");
                params.addBodyParameter("memberId", user.getMemberId());
                params.addBodyParameter("nickName", edUserName.getText().toString());
                MyApplication.getInstance().getHttpUtilsInstance()
                        .send(HttpRequest.HttpMethod.POST, "http://api.example:18012/dd/appMemberSer", params, new MyRequestCallBack(this, 1));
            } else {
                ToastUtils.getInstance().showNormalToast(this, "请输入昵称");
            }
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
                        // The nickname is read from the field again when the reply arrives instead
                        // of being kept from the request, so it is whatever the field holds at
                        // that moment.
                        user.setNickName(edUserName.getText().toString());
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
