/*
 * Binds RunOrder entries into receive_order_item rows showing the pickup address, destination
 * address and receiver phone. Row views are inflated once, their text views are cached in a
 * ViewHolder tag, and each getView call rebinds them.
 */
package dd.leyi.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import dd.leyi.member.R;
import dd.leyi.member.eneity.RunOrder;
import dd.leyi.member.photo.CircleImageView;

import java.util.List;

public class ReceiveOrderListAdapter extends BaseAdapter {

	Context context;
	List<RunOrder> list;

	public ReceiveOrderListAdapter(Context context, List<RunOrder> entries) {
		this.context = context;
		list = entries;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public RunOrder getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.receive_order_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvStardAddress = (TextView) convertView
					.findViewById(R.id.order_item_start_address);
			viewHolder.tvEndAddress = (TextView) convertView
					.findViewById(R.id.order_item_end_address);
			viewHolder.tvReceivePhone = (TextView) convertView
					.findViewById(R.id.order_item_receive_phone);
			viewHolder.tvCreateTime = (TextView) convertView
					.findViewById(R.id.order_item_receive_create_time);

			convertView.setTag(viewHolder);
		}
		final ViewHolder h = (ViewHolder) convertView.getTag();
		if (h != null) {
			final RunOrder order = getItem(position);
			// Address parts join as place, name, detail with no separator, so "X", "Y", "Z" gives
			// "XYZ"; Java string concatenation renders a null part as the text null.
			h.tvStardAddress.setText(order.getFromPlace() + order.getFromName()
					+ order.getFromDetail());

			h.tvEndAddress.setText(order.getDest() + order.getDestName()
					+ order.getDestDetail());
			h.tvReceivePhone.setText("收件电话:" + order.getRecePhone());
		}
		return convertView;
	}

	/**
	 * An instance is attached to each inflated row through setTag, so recycled views reuse its
	 * lookups.
	 */
	static class ViewHolder {

		TextView tvStardAddress;
		TextView tvEndAddress;
		TextView tvReceivePhone;
		TextView tvCreateTime;

		LinearLayout receiveDeliverLaout;
		CircleImageView deliverPhoto;
		TextView tvDeliverType;
		TextView tvDeliverName;
		RatingBar tvDeliverRat;
	}

}
