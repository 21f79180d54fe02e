/*
 * Fills a list with complaint options, one text row per ComplainValue showing its complaint text.
 */
package dd.leyi.member.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.ComplainValue;
import dd.leyi.member.eneity.User;

import java.util.List;

public class TouSuListAdapter extends BaseAdapter {

	Context context;
	List<ComplainValue> list;
	User user;

	public TouSuListAdapter(Context context, List<ComplainValue> list) {
		this.context = context;
		this.list = list;
		user = MyApplication.getInstance().getLogin();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ComplainValue getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			// The context must be an Activity because its layout inflater is used; recycled rows
			// skip this block and reuse their holder.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.tousuyijian, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.ivCheckBox = (TextView) convertView.findViewById(R.id.evaluate_cb);
			convertView.setTag(viewHolder);
		}
		final ViewHolder h = (ViewHolder) convertView.getTag();
		if (null != h) {

			ComplainValue evaluate = getItem(position);
			// The text is reset on every bind, so a recycled row shows the current option.
			h.ivCheckBox.setText(evaluate.getComplainValue());

		}
		return convertView;
	}

	/**
	 * Holds the single text view, found once per inflated row.
	 */
	static class ViewHolder {
		TextView ivCheckBox;
	}

}
