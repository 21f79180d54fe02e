/*
 * Shows a courier's evaluations as list rows: the comment text, a masked customer phone, the
 * creation time formatted as "MM/dd HH:mm" and the star rating. New rows are inflated once and
 * reused through a ViewHolder tag.
 */
package dd.leyi.member.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.DdStarLevel;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.TimeUtils;

import java.util.List;

public class DeliverEvaluateListAdapter extends BaseAdapter {
	Context context;
	List<DdStarLevel> list;
	User user;

	public DeliverEvaluateListAdapter(Context context, List<DdStarLevel> entries) {
		this.context = context;
		this.list = entries;
		user = MyApplication.getInstance().getLogin();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public DdStarLevel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Casts the context to Activity to reach its inflater, so the adapter must be built
			// with an Activity; any other Context throws ClassCastException.
			convertView = ((Activity)context).getLayoutInflater().inflate(
					R.layout.deliver_evaluate_list_item,
					null);
			holder = new ViewHolder();
			holder.tvContent = (TextView) convertView.findViewById(R.id.deliver_item_contemt);
			holder.tvPhone = (TextView) convertView.findViewById(R.id.deliver_item_photo);
			holder.tvTime = (TextView) convertView.findViewById(R.id.deliver_item_time);
			holder.rbar = (RatingBar) convertView.findViewById(R.id.deliver_item_ratingbar);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (holder != null) {
			DdStarLevel ddStarLevel = getItem(position);
			holder.tvContent.setText(ddStarLevel.getContent());
			
			// Only 11-character numbers are masked, anything else shows blank. For "12345678901",
			// the prefix length is 11 - 8 = 3, giving "123" + "****" + "8901". A null phone throws
			// here.
			if(ddStarLevel.getOrderPhone().length()==11){
				String str=ddStarLevel.getOrderPhone().substring(0, ddStarLevel.getOrderPhone().length()-ddStarLevel.getOrderPhone().substring(3).length())+"****"+ddStarLevel.getOrderPhone().substring(7);
				holder.tvPhone.setText(str);
			}else{
				holder.tvPhone.setText("");
			}
			// The creation time is passed to TimeUtils.getTime with the pattern "MM/dd HH:mm".
			holder.tvTime.setText(TimeUtils.getTime(ddStarLevel.getCreateTime(), "MM/dd HH:mm"));
			holder.rbar.setRating(ddStarLevel.getStarLevel());
		}

		return convertView;
	}

	static class ViewHolder {
		TextView tvContent;
		TextView tvTime;
		TextView tvPhone;
		RatingBar rbar;

	}

}
