/*
 * Shared base for the screens. It registers each activity in MyApplication's stack, injects
 * annotated views whenever a layout is set, closes the screen for the back ids, and reuses a
 * single progress dialog.
 */
package dd.leyi.member.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;

public class BaseActivity extends FragmentActivity implements OnClickListener {
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection runs after inflation, so @ViewInject fields stay null until a subclass calls
		// setContentView.
		ViewUtils.inject(this);
	}

	/**
	 * 标题栏返回
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Empty hooks. Subclasses override them and branch on the flag they passed to
	 * MyRequestCallBack when sending.
	 */
	public void onSuccessResult(String result, int flag) {
	}

	public void onFaileResult(String result, int flag) {
	}

	public void showProgressDialog(String message, boolean cancelable) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		// Skipped while already showing or once the activity is finishing, so repeated calls only
		// update the message and cancelable flag.
		if (!progressDialog.isShowing() && !isFinishing()) {
			progressDialog.show();
		}
	}

	public void cancelProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public String getEditTextValue(EditText et) {
		return et.getText().toString().trim();
	}

	@Override
	protected void onDestroy() {
		cancelProgressDialog();
		MyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
