/*
 * Lists XinYongJiangFa entries, each row showing the entry's title in one text view and its
 * content in the other.
 */
package dd.leyi.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dd.leyi.member.R;
import dd.leyi.member.eneity.XinYongJiangFa;

import java.util.List;

public class XinYongJiangFaListAdapter extends BaseAdapter {

	Context context;
	List<XinYongJiangFa> list;

	public XinYongJiangFaListAdapter(Context context, List<XinYongJiangFa> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public XinYongJiangFa getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so ids shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			// Inflated without a parent; later binds reuse this row and the holder stored in its
			// tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.xinyongjiangfa_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvContent = (TextView) convertView.findViewById(R.id.xinyongjiangfa_content);
			viewHolder.tvFen = (TextView) convertView.findViewById(R.id.xinyongjiangfa_fen);
			convertView.setTag(viewHolder);
		}
		final ViewHolder h = (ViewHolder) convertView.getTag();
		if (null != h) {

			XinYongJiangFa xinYongJiangFa = getItem(position);
			// The title goes to tvContent and the content to tvFen, so the view names do not match
			// the getters.
			h.tvContent.setText(xinYongJiangFa.getTitle());
			h.tvFen.setText(xinYongJiangFa.getContent());

		}
		return convertView;
	}

	/**
	 * Found once per inflated row and cached in its tag.
	 */
	static class ViewHolder {
		TextView tvContent;
		TextView tvFen;
	}

}
