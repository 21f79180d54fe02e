/*
 * Lists coupons, each row showing the amount in fake-bold text and either a valid-until date or an
 * expired label, chosen by the coupon's expiry flag.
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
import dd.leyi.member.eneity.Coupon;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.TimeUtils;

import java.util.List;

public class VoucherListAdapter extends BaseAdapter {

	Context context;
	List<Coupon> list;
	User user;

	public VoucherListAdapter(Context context, List<Coupon> list) {
		this.context = context;
		this.list = list;
		user = MyApplication.getInstance().getLogin();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Coupon getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			// Requires an Activity context for its inflater; recycled rows reuse the holder cached
			// in the tag.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.vouche_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.quan_money);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.quan_item_time);
			convertView.setTag(viewHolder);
		}
		final ViewHolder h = (ViewHolder) convertView.getTag();
		if (null != h) {

			Coupon coupon = getItem(position);
			// Fake bold is applied through the text paint on every bind, so the amount stays bold
			// on recycled rows.
			h.tvMoney.getPaint().setFakeBoldText(true);
			h.tvMoney.setText(coupon.getAmount());
			// A flag other than "0" or "1" sets no text, so tvTime keeps whatever the row showed
			// before.
			if (coupon.getExpDateFlag().equals("0")) { // 0为未过期,1为已过期
				// TimeUtils.getTimeFormt formats the expiry date that follows the label.
				h.tvTime.setText("有效期至 "+TimeUtils.getTimeFormt(coupon.getExpDate()));
			} else if (coupon.getExpDateFlag().equals("1")) {
				h.tvTime.setText("已过期");
			}

		}
		return convertView;
	}

	static class ViewHolder {
		TextView tvMoney;
		TextView tvTime;
	}

}
