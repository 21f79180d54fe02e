/*
 * Lists bill records as rows that show each record's bill type and its creation time, using the
 * zhichimingxi_item layout. getView inflates a row only when no recycled view is passed in. It
 * keeps the row's two text views in a ViewHolder stored as the view's tag, and it rebinds them for
 * the given position on every call. The adapter holds the caller's list itself rather than a copy.
 */
package dd.leyi.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dd.leyi.member.R;
import dd.leyi.member.eneity.DdBillRecord;
import dd.leyi.member.util.TimeUtils;

import java.util.List;

/**
 * 支出明细：账单类型和时间（账单记录不带金额，zhichi_fen 留空）
 */
public class ZhichuMingXiListAdapter extends BaseAdapter {
	Context context;
	List<DdBillRecord> list;

	public ZhichuMingXiListAdapter(Context context, List<DdBillRecord> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public DdBillRecord getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.zhichimingxi_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvMiaoShu = (TextView) convertView.findViewById(R.id.zhichi_miaoshu);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.zhichi_time);
			convertView.setTag(viewHolder);
		}
		// Every row this adapter builds carries its holder as the tag, so a recycled row always
		// yields one here.
		ViewHolder h = (ViewHolder) convertView.getTag();
		DdBillRecord ddBillRecord = getItem(position);
		h.tvMiaoShu.setText(ddBillRecord.getBillType());
		h.tvTime.setText(TimeUtils.getTime(ddBillRecord.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
		return convertView;
	}

	static class ViewHolder {
		TextView tvMiaoShu;
		TextView tvTime;
	}

}
