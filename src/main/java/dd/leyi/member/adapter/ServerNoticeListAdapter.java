/*
 * Binds each server notice to a list row showing its title, creation time and content, with the
 * logged-in user's head portrait as the row image.
 */
package dd.leyi.member.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.Server;
import dd.leyi.member.eneity.User;
import dd.leyi.member.photo.CircleImageView;

import java.util.List;

public class ServerNoticeListAdapter extends BaseAdapter {

	Context context;
	List<Server> list;
	User user;

	public ServerNoticeListAdapter(Context context, List<Server> list) {
		this.context = context;
		this.list = list;
		// Read once at construction; getView needs it to be non-null.
		user = MyApplication.getInstance().getLogin();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Server getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			// Casting the context means the adapter must be built with an Activity. A recycled row
			// skips this block and reuses the holder stored in its tag.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.server_notice_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.ivPhoto = (CircleImageView) convertView.findViewById(R.id.server_notice_item_user_heard);
			viewHolder.ivIfRead = (ImageView) convertView.findViewById(R.id.server_notice_item_user_heard);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.server_notice_item_title);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.server_notice_item_time);
			viewHolder.tvContent = (TextView) convertView.findViewById(R.id.server_notice_item_content);
			convertView.setTag(viewHolder);
		}
		final ViewHolder h = (ViewHolder) convertView.getTag();
		if (null != h) {

			Server server = getItem(position);
			// A fresh display config is made on each bind, setting the notice icon as the picture
			// shown when loading the portrait fails.
			BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
			displayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.icon_server_notice));
			// Every row loads the same portrait, taken from the user read in the constructor
			// rather than from the notice.
			MyApplication.getInstance().getBitmapUtilsInstance().display(h.ivPhoto, user.getHeadPortrait(), displayConfig);

			// Text is set on every bind, so a recycled row does not keep the previous notice's
			// values.
			h.tvTitle.setText(server.getTitle());
			h.tvTime.setText(server.getCreateTime());
			h.tvContent.setText(server.getContent());

		}
		return convertView;
	}

	/**
	 * Cached in the row's tag, so findViewById runs once per inflated row.
	 */
	static class ViewHolder {
		CircleImageView ivPhoto;
		ImageView ivIfRead;
		TextView tvTitle;
		TextView tvContent;
		TextView tvTime;
	}

}
