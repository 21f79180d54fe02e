/*
 * Feeds a wheel picker with time strings, drawing the item at the selected position in a darker
 * color than the rest.
 */
package dd.leyi.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnolia.wheel.widget.adapters.AbstractWheelTextAdapter;

import dd.leyi.member.R;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends AbstractWheelTextAdapter {

	List<String> time = new ArrayList<String>();
	Context context;
	int position = 0;

	public TimeAdapter(Context context, List<String> times) {
		super(context, R.layout.text_layout, R.id.textView1);
		// The strings are copied into this adapter's own list, so later changes to the caller's
		// list do not reach the wheel.
		time.clear();
		time.addAll(times);
		this.context = context;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// The base class supplies the item view from text_layout; the text and color for this
		// index are then set here.
		View view = super.getItem(index, cachedView, parent);
		TextView tvTime = (TextView) view.findViewById(R.id.textView1);
		tvTime.setText(time.get(index));

		if (this.position == index) {
			tvTime.setTextColor(context.getResources().getColor(R.color.color_333333));
		} else {
			tvTime.setTextColor(context.getResources().getColor(R.color.color_777777));
		}

		return view;
	}

	@Override
	public int getItemsCount() {
		return time.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return time.get(index);
	}

	public void setPosition(int position) {
		this.position = position;
		// Asks the wheel to redraw so that the highlight moves to the new position.
		notifyDataChangedEvent();
	}

}
