/*
 * Lists credit records, each row showing the memo, the creation time as yyyy-MM-dd HH:mm:ss and
 * the score.
 */
package dd.leyi.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dd.leyi.member.R;
import dd.leyi.member.eneity.SysCreditRecord;
import dd.leyi.member.util.TimeUtils;

import java.util.List;

public class SysCreditRecordListAdapter extends BaseAdapter {

	Context context;
	List<SysCreditRecord> list;

	public SysCreditRecordListAdapter(Context context, List<SysCreditRecord> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The count reads the list passed in, so changes to that list appear after
		// notifyDataSetChanged.
		return list.size();
	}

	@Override
	public SysCreditRecord getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			// Inflated without a parent view; later calls reuse this row and its cached holder.
			convertView = LayoutInflater.from(context).inflate(R.layout.syscreditrecordlist_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvContent = (TextView) convertView.findViewById(R.id.syscreditrecord_content);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.syscreditrecord_time);
			viewHolder.tvFen = (TextView) convertView.findViewById(R.id.syscreditrecord_fen);
			convertView.setTag(viewHolder);
		}
		final ViewHolder h = (ViewHolder) convertView.getTag();
		if (null != h) {

			SysCreditRecord sysCreditRecord = getItem(position);

			// All three fields are set on every bind, so a reused row shows only the current
			// record.
			h.tvContent.setText(sysCreditRecord.getMemo());
			h.tvTime.setText(TimeUtils.getTime(sysCreditRecord.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
			h.tvFen.setText(sysCreditRecord.getScore());

		}
		return convertView;
	}

	/**
	 * Holds the three text views, found once per inflated row.
	 */
	static class ViewHolder {
		TextView tvContent;
		TextView tvTime;
		TextView tvFen;
	}

}
