/*
 * builder() must run first, because it inflates the layout, looks up the title and item container,
 * and creates the Dialog that every other method uses. setTitle and addSheetItem then fill the
 * views, and show() displays the dialog. Tapping the cancel line or any item dismisses the dialog.
 * An item then passes its position to its listener.
 */
package com.zf.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zf.iosdialog.R;

/** An iOS-style sheet of choices rising from the bottom of the screen, with a cancel line. */
public class ActionSheetDialog {

	public enum SheetItemColor {
		Blue, Red
	}

	public interface OnSheetItemClickListener {
		/** which counts from 1. */
		void onClick(int which);
	}

	private final Context context;
	private Dialog dialog;
	private TextView txtTitle;
	private LinearLayout content;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		txtTitle = (TextView) view.findViewById(R.id.txt_title);
		content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height spans the sheet across
		// the bottom edge, sized to its items.
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setTitle(String title, int textSize) {
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(title);
		// The int goes to TextView.setTextSize(float), so the size is in scaled pixels.
		txtTitle.setTextSize(textSize);
		return this;
	}

	public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
		// The position is taken from how many items already exist, so the first item added gets 1
		// and the third gets 3. It is final so the click listener can capture it.
		final int which = content.getChildCount() + 1;
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextSize(18);
		item.setGravity(Gravity.CENTER);
		item.setTextColor(context.getResources().getColor(
				color == SheetItemColor.Red ? R.color.actionsheet_red : R.color.actionsheet_blue));
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing before the callback means the sheet is already closing when the
				// listener runs, and a null listener just closes it.
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(which);
				}
			}
		});
		// Each row is 45 dp in pixels: at density 2.0 that is 90 px, and at 1.5 it is 67 after the
		// int cast truncates.
		int height = (int) (45 * context.getResources().getDisplayMetrics().density);
		content.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, height);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
