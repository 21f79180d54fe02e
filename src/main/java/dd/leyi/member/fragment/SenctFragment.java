/*
 * Loads the member's expense records once, when the view is created, and shows them in a plain
 * list or in an error text view. There is no paging or refresh here: getPartnereList sends a
 * single request, and its reply with flag 1 is handled in onSuccessResult. Response code "00"
 * fills the list, "99" shows a busy message, any other code shows the server's description, and a
 * missing body shows the empty-records text. The host activity must be a MyMoneyActivity, since
 * onCreate casts to it.
 */
package dd.leyi.member.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.library_listview_pulltofresh.ListViewScrollStateChanged;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.activity.MyMoneyActivity;
import dd.leyi.member.adapter.ZhichuMingXiListAdapter;
import dd.leyi.member.eneity.DdBillRecord;
import dd.leyi.member.eneity.DdBillRecordList;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SenctFragment extends BaseFragment implements ListViewScrollStateChanged {

    @ViewInject(R.id.order_list_pulltorefreshlistview)
    ListView listView;

    @ViewInject(R.id.text_error)
    TextView tvError;


    /**
     * 数据
     */
    List<DdBillRecord> ddBillRecordList;
    /**
     * 适配器
     */
    ZhichuMingXiListAdapter adapter;

    User user;
    /**
     * 上下文
     */
    MyMoneyActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyMoneyActivity) getActivity();
        user = MyApplication.getInstance().getLogin();
    }


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this, R.layout.my_money_zhichu_item);
        ddBillRecordList = new ArrayList<>();
        // The request is sent every time the view is created, so recreating the view reloads the
        // records.
        getPartnereList();
    }


    /**
     * 获取列表
     */
    void getPartnereList() {
        RequestParams rp = new RequestParams();
        // Unlike the order list, the request has no limit or skip, so the whole record list comes
        // back in one reply.
        rp.addBodyParameter("l_ser", "41");
        rp.addBodyParameter("memberId", user.getMemberId());
        MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://api.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this, 1));
    }


    @Override
    public void onSuccessResult(String result, int flag) {
        switch (flag) {
            case 1:
                DdBillRecordList billRecordList = DdBillRecordList.parseToT(result, DdBillRecordList.class);
                if (MyConstans.objectNotNull(billRecordList) && MyConstans.objectNotNull(billRecordList.getDdBillRecordList())) {
                    if (billRecordList.getRsp_code().equals("00")) {
                        // Each successful reply replaces the rows and builds a new adapter, so
                        // repeated loads never append.
                        ddBillRecordList.clear();
                        ddBillRecordList.addAll(billRecordList.getDdBillRecordList());
                        adapter = new ZhichuMingXiListAdapter(activity, ddBillRecordList);
                        listView.setAdapter(adapter);
                    } else if (billRecordList.getRsp_code().equals("99")) {
                        // Error branches hide the list and show the message in tvError, and both
                        // error branches also show it as a toast.
                        listView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("系统繁忙，请稍后再试！\n");
                        ToastUtils.getInstance().showNormalToast(activity, "系统繁忙，请稍后再试！\n");
                    } else {
                        listView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(billRecordList.getRsp_desc());
                        ToastUtils.getInstance().showNormalToast(activity, billRecordList.getRsp_desc());
                    }
                } else {
                    // A null parse or a null record list is treated as having no expense records.
                    listView.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("暂无支出明细");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onFaileResult(String result, int flag) {

    }


    @Override
    public void nowState(int scrollState) {

    }
}
