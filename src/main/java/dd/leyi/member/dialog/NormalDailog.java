/*
 * A dialog built from widget_normal_dialog, with a settable message and cancel and done buttons.
 * The constructor sets the layout, so setContentText and setOnClickLinener work as soon as the
 * dialog is created.
 */
package dd.leyi.member.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dd.leyi.member.R;

/**
 * 提示对话框：内容、取消、确定
 */
public class NormalDailog extends Dialog {
	private TextView tvContent;

	public NormalDailog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.widget_normal_dialog);
		tvContent = (TextView) findViewById(R.id.normal_dialog_content);
	}

	public void setContentText(String text) {
		tvContent.setText(text);
	}

	/**
	 * 取消和确定按钮的点击
	 */
	public void setOnClickLinener(View.OnClickListener l) {
		// Both buttons share one listener, which has to check the clicked view's id to tell them
		// apart.
		findViewById(R.id.normal_dialog_cancel).setOnClickListener(l);
		findViewById(R.id.normal_dialog_done).setOnClickListener(l);
	}
}
