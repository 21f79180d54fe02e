/*
 * Lists SettingContent entries as title and content rows. dibi_item is inflated once for each new
 * row, and its two TextViews are reused through a ViewHolder tag on recycled rows. The list passed
 * in is used directly, so the count and items follow the caller's list.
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
import dd.leyi.member.eneity.SettingContent;
import dd.leyi.member.eneity.User;

import java.util.List;

public class DiBiDetailListAdapter extends BaseAdapter {
	Context context;
	List<SettingContent> list;
	User user;

	public DiBiDetailListAdapter(Context context, List<SettingContent> entries) {
		this.context = context;
		this.list = entries;
		user = MyApplication.getInstance().getLogin();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SettingContent getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflated without a parent, so the row's own layout parameters from the XML root are not
		// applied.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dibi_item,
					null);
			holder = new ViewHolder();
			holder.tvtitle = (TextView) convertView.findViewById(R.id.dibi_title);
			holder.tvContent = (TextView) convertView.findViewById(R.id.dibi_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every view created here carries a holder, so this is null only for a recycled view that
		// lacks the tag.
		if (holder != null) {
			SettingContent dibi = getItem(position);
			holder.tvtitle.setText(dibi.getTitle());
			holder.tvContent.setText(dibi.getContent());
		}

		return convertView;
	}

	static class ViewHolder {
		TextView tvtitle;
		TextView tvContent;

	}

}
