/*
 * Routes the String body of an xUtils HTTP request to the screen that asked for it, along with the
 * caller's flag, so one screen can tell its requests apart. The activity constructor shows a
 * progress dialog at once and keeps that activity. The fragment constructors do the same only when
 * showDialog is true and the host is a BaseActivity. onSuccess and onFailure close any such
 * dialog, then hand the body or message to the fragment if there is one, else to the activity.
 */
package dd.leyi.member.util;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import dd.leyi.member.activity.BaseActivity;
import dd.leyi.member.fragment.BaseFragment;

/**
 * 请求结果交给界面的onSuccessResult/onFaileResult，flag区分请求
 */
public class MyRequestCallBack<T> extends RequestCallBack<String> {
	/** 显示进度框的界面；fragment为空时也是接收结果的界面 */
	private BaseActivity activity;
	/**
	 * Null only for callbacks made with the activity constructor, which is the only way the
	 * activity branch of onSuccess and onFailure is reached.
	 */
	private BaseFragment fragment;
	private int flag;

	public MyRequestCallBack(BaseActivity activity, int flag) {
		this.activity = activity;
		this.flag = flag;
		activity.showProgressDialog("请稍候...", false);
	}

	public MyRequestCallBack(BaseFragment fragment, int flag) {
		this(fragment, flag, true);
	}

	public MyRequestCallBack(BaseFragment fragment, int flag, boolean showDialog) {
		this.fragment = fragment;
		this.flag = flag;
		if (showDialog && fragment.getActivity() instanceof BaseActivity) {
			activity = (BaseActivity) fragment.getActivity();
			activity.showProgressDialog("请稍候...", false);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (activity != null) {
			activity.cancelProgressDialog();
		}
		// A result for a fragment no longer added is dropped once the dialog is closed.
		if (fragment == null) {
			activity.onSuccessResult(responseInfo.result, flag);
		} else if (fragment.isAdded()) {
			fragment.onSuccessResult(responseInfo.result, flag);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (activity != null) {
			activity.cancelProgressDialog();
		}
		if (fragment == null) {
			activity.onFaileResult(msg, flag);
		} else if (fragment.isAdded()) {
			fragment.onFaileResult(msg, flag);
		}
	}
}
