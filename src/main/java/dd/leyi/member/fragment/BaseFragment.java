/*
 * Base fragment whose subclasses build their view by overriding onCreateView(Bundle) and calling
 * setContentView inside it. The framework's onCreateView stores the inflater and container, runs
 * that hook, and returns whatever contentView the hook set, or null if it set none. setContentView
 * also runs the xUtils ViewUtils injection on the handler against the new view.
 */
package dd.leyi.member.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;

public class BaseFragment extends Fragment {
	private LayoutInflater inflater;
	private ViewGroup container;
	private View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		onCreateView(savedInstanceState);
		return contentView;
	}

	protected void onCreateView(Bundle savedInstanceState) {
	}

	public void setContentView(Object handler, int layoutResID) {
		// The inflater is only set once onCreateView has run, so this must not be called earlier.
		// Inflating with attach set to false lets the framework add the view itself.
		contentView = inflater.inflate(layoutResID, container, false);
		ViewUtils.inject(handler, contentView);
	}

	/**
	 * Empty result callbacks for subclasses to override.
	 */
	public void onSuccessResult(String result, int flag) {
	}

	public void onFaileResult(String result, int flag) {
	}
}
