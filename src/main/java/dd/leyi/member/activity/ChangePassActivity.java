/*
 * Lets the logged-in member change their password: actionRegister checks the three inputs in order
 * and posts the old and new passwords with the member id, and onSuccessResult handles the reply.
 * Both methods share the user loaded in onCreate and the password strings captured at submit time.
 * The request is tagged with flag 1, so only case 1 of onSuccessResult reacts. On a "00" reply the
 * new password is written back into the cached login before the screen closes.
 */
package dd.leyi.member.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wfs.widget.ClearEditText;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.BaseResult;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.ToastUtils;

public class ChangePassActivity extends BaseActivity {

    @ViewInject(R.id.tv_top_tittle)
    TextView tvTitle;

    @ViewInject(R.id.change_pass_tv_old_pass)
    ClearEditText etPassOld;

    @ViewInject(R.id.change_pass_tv_new_pass1)
    ClearEditText etPass1;

    @ViewInject(R.id.change_pass_tv_new_pass2)
    ClearEditText etPass2;

    User user;

    /**
     * Filled by actionRegister and read again in onSuccessResult, so the reply is matched to the
     * values that were actually sent.
     */
    String passStr1;
    String passStr2;
    String passStrOld;

    /**
     * 提交修改密码
     */
    public void actionRegister(View view) {
        // Checks run old, new, then confirmation, and only the first failure is toasted; the new
        // fields are not read at all while the old one is empty.
        passStrOld = getEditTextValue(etPassOld);
        if (TextUtils.isEmpty(passStrOld)) {
            ToastUtils.getInstance().showNormalToast(this, "请输入原始！");
        } else {
            passStr1 = getEditTextValue(etPass1);
            passStr2 = getEditTextValue(etPass2);
            if (TextUtils.isEmpty(passStr1)) {
                ToastUtils.getInstance().showNormalToast(this, "请设置新密码！");
            } else if (TextUtils.isEmpty(passStr2)) {
                ToastUtils.getInstance().showNormalToast(this, "请再次设置新密码！");
            } else if (!passStr1.equals(passStr2)) {
                ToastUtils.getInstance().showNormalToast(this, "两次输入的密码不一致");
                // On mismatch only the confirmation field is cleared, so the first new password
                // stays in place for the retry.
                etPass2.setText("");
            } else {
                // Posted only after all three checks pass; flag 1 routes the reply to case 1 of
                // onSuccessResult.
                RequestParams rp = new RequestParams();
                rp.addBodyParameter("l_ser", "21");
                rp.addBodyParameter("memberId", user.getMemberId());
                rp.addBodyParameter("oldPassword", passStrOld);//旧密码
                rp.addBodyParameter("password", passStr1);
                MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://api.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this, 1));
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        user = MyApplication.getInstance().getLogin();
        tvTitle.setText("修改密码");
    }


    @Override
    public void onSuccessResult(String result, int flag) {
        super.onSuccessResult(result, flag);
        switch (flag) {
            case 1:
                BaseResult baseResult = BaseResult.parseToT(result, BaseResult.class);
                if (MyConstans.objectNotNull(baseResult)) {
                    // "00" counts as success and "99" gets a fixed busy message; any other code
                    // shows the server's own description.
                    if (baseResult.getRsp_code().equals("00")) {
                        // passStr2 equals passStr1 here because the request was only sent after
                        // the equality check.
                        user.setPassWord(passStr2);
                        MyApplication.getInstance().saveLogin(user);
                        ToastUtils.getInstance().showNormalToast(this, baseResult.getRsp_desc());
                        MyApplication.getInstance().finishActivity();

                    } else if (baseResult.getRsp_code().equals("99")) {
                        ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
                    } else {
                        ToastUtils.getInstance().showNormalToast(this, baseResult.getRsp_desc());
                    }
                }

                break;
        }
    }

}
