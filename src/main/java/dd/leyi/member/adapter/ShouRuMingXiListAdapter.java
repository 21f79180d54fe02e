/*
 * Lists recharge records as rows showing the amount, a payment-mode label and the creation time
 * formatted as yyyy-MM-dd HH:mm:ss.
 */
package dd.leyi.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.DdMemRecharge;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.TimeUtils;

import java.util.List;

public class ShouRuMingXiListAdapter extends BaseAdapter {
	Context context;
	List<DdMemRecharge> list;
	User user;

	public ShouRuMingXiListAdapter(Context context, List<DdMemRecharge> list) {
		this.context = context;
		this.list = list;
		user = MyApplication.getInstance().getLogin();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public DdMemRecharge getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are list positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			// Inflated without a parent; recycled rows reuse the holder cached in the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.shourumingxi_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.shouru_money);
			viewHolder.tvType = (TextView) convertView.findViewById(R.id.shouru_type);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.shouru_time);
			convertView.setTag(viewHolder);
		}
		final ViewHolder h = (ViewHolder) convertView.getTag();
		if (null != h) {

			DdMemRecharge ddMemRecharge = getItem(position);
			// The amount string is shown as received, with no formatting.
			h.tvMoney.setText(ddMemRecharge.getAmount());
			// Only paymode "0", "1" and "2" have a label. Any other value, null or empty included,
			// leaves tvType empty.
			if (StringUtil.isNotEmpty(ddMemRecharge.getPaymode()) && ddMemRecharge.getPaymode().equals("0")) {
				// Example: paymode "1" fails the first test and takes the second branch. Setting
				// "" in the last branch also clears a label left over from a recycled row.
				h.tvType.setText("支付宝");
			} else if ("1".equals(ddMemRecharge.getPaymode())) {
				h.tvType.setText("微信");
			} else if ("2".equals(ddMemRecharge.getPaymode())) {
				h.tvType.setText("奖励");
			} else {
				h.tvType.setText("");
			}
			// TimeUtils.getTime renders the record's creation time with the given pattern.
			h.tvTime.setText(TimeUtils.getTime(ddMemRecharge.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

		}
		return convertView;
	}

	/**
	 * Found once per inflated row and cached in its tag.
	 */
	static class ViewHolder {
		TextView tvMoney;
		TextView tvType;
		TextView tvTime;
	}

}
