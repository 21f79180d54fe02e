/*
 * Lets the member pick a birthday from a bottom wheel-picker popup and post it to the server.
 * onCreate seeds the working date string srBirthDay from the cached user, or from the current time
 * when none is stored, and builds the popup once. Tapping the date field builds the wheel from
 * srBirthDay and shows the popup; confirming copies the wheel's time into the label and
 * srBirthDay. The top-right button sends srBirthDay, and on a "00" reply it is converted back to a
 * timestamp and saved into the login.
 */
package dd.leyi.member.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.Age;
import dd.leyi.member.eneity.User;
import dd.leyi.member.timehandler.JudgeDate;
import dd.leyi.member.timehandler.ScreenInfo;
import dd.leyi.member.timehandler.WheelMain;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.TimeUtils;
import dd.leyi.member.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChangeUserBirthdayActivity extends BaseActivity {

    @ViewInject(R.id.tv_top_tittle)
    TextView tvTitle;

    @ViewInject(R.id.change_user_birthday)
    TextView userBirthDay;

    User user;

    String startDate = "";

    /**
     * Date string shared by the picker, the request and the success handler; initTimePicker only
     * uses it as a start date when it matches yyyy-MM-dd.
     */
    String srBirthDay = "";

    PopupWindow timePop;

    TextView timeCancle;

    TextView timeCenter;

    TextView timeSure;

    View timeView;

    private ScreenInfo screenInfo;
    SimpleDateFormat dateFormat;

    WheelMain wheelMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_birthday);
        tvTitle.setText("设置出生日期");
        user = MyApplication.getInstance().getLogin();
        // A stored birthday of 0 counts as unset, just like a missing one.
        if (MyConstans.objectNotNull(user.getBirthday())
                && user.getBirthday() != 0) {
            srBirthDay = TimeUtils.getTime(user.getBirthday(), "yyyy-MM-dd");
            userBirthDay.setText(TimeUtils.getTimeFormt(user.getBirthday()));
        } else {
            // The format of this fallback is set by TimeUtils; if it is not yyyy-MM-dd, the wheel
            // simply opens on today.
            srBirthDay = TimeUtils.getCurrentTime();
        }
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        screenInfo = new ScreenInfo(this);
        timeView = LayoutInflater
                .from(this).inflate(R.layout.item_odertimehanlder, null);
        timeCancle = (TextView) timeView.findViewById(R.id.time_cancle);
        timeCenter = (TextView) timeView.findViewById(R.id.time_center);
        timeSure = (TextView) timeView.findViewById(R.id.time_sure);
        // Built once here and reused on every tap; initTimePop only restyles and shows it.
        timePop = new PopupWindow(timeView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        timeCenter.setText("请选择出生日期");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_top_right) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("l_ser", "19");
            params.addBodyParameter("memberId",
                    user.getMemberId());
            params.addBodyParameter("birthday", srBirthDay);  // 修改参数
            MyApplication.getInstance().getHttpUtilsInstance()
                    .send(HttpRequest.HttpMethod.POST, "http://api.example:18012/dd/appMemberSer", params,
                            new MyRequestCallBack(this, 1));
        } else if (v.getId() == R.id.change_user_birthday) {
            // The wheel is rebuilt before each show so it starts from the latest srBirthDay,
            // including a date confirmed earlier in the same visit.
            initTimePicker(timeView);
            initTimePop();
        }
    }

    private void initTimePop() {
        timePop.setFocusable(true);
        // Focusable with outside touches off, so the popup closes only through its cancel or
        // confirm buttons.
        timePop.setOutsideTouchable(false);
        timePop.setBackgroundDrawable(new ColorDrawable(0));
        timePop.setAnimationStyle(R.style.popupBottomAnimation);
        timePop.showAtLocation(timeView, Gravity.BOTTOM, 0, -2);
        // 关闭事件
        timeCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (timePop != null && timePop.isShowing()) {
                    timePop.setFocusable(false);
                    timePop.dismiss();

                }

            }
        });
        // Confirm writes the wheel value to both the visible label and srBirthDay; cancel leaves
        // both unchanged.
        timeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userBirthDay.setText(wheelMain.getTime());
                srBirthDay = wheelMain.getTime();
                timePop.setFocusable(false);
                timePop.dismiss();
            }
        });

    }

    private void initTimePicker(View view) {

        wheelMain = new WheelMain(view);
        wheelMain.screenheight = screenInfo.getHeight();

        Calendar calendar = Calendar.getInstance();

        // The wheel spans the last 60 years up to the current year, e.g. 1965 to 2025 when the
        // current year is 2025.
        WheelMain.setSTART_YEAR(calendar.get(Calendar.YEAR) - 60);
        WheelMain.setEND_YEAR(calendar.get(Calendar.YEAR));
        if (JudgeDate.isDate(srBirthDay, "yyyy-MM-dd")) {
            try {
                // On success the calendar moves to the stored date; otherwise it keeps the current
                // date and the wheel opens on today.
                calendar.setTime(dateFormat.parse(srBirthDay));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and is passed on as it is, so "1990-05-12" gives year 1990,
        // month 4, day 12.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        wheelMain.initBirthdayPicker(year, month, day);
    }

    @Override
    public void onSuccessResult(String result, int flag) {
        super.onSuccessResult(result, flag);
        switch (flag) {
            case 1:
                Age age = Age.parseToT(result, Age.class);
                if (MyConstans.objectNotNull(age)) {
                    if (age.getRsp_code().equals("00")) {
                        // srBirthDay is parsed back with the same yyyy-MM-dd pattern that onCreate
                        // used to format the stored value.
                        user.setBirthday(TimeUtils.getTime(srBirthDay, "yyyy-MM-dd"));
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
