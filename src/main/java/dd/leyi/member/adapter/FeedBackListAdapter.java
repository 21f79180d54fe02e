/*
 * Binds FeedBack entries into feed_back_item rows: an avatar, phone, day-formatted creation time,
 * content, an optional reward line and an optional horizontal strip of attached photos. Row views
 * are inflated once, their children are cached in a ViewHolder tag, and each getView call rebinds
 * them. Images load through the application's shared bitmap utility, with relative paths from the
 * entity joined to a fixed server prefix. Tapping a photo hands the row's full URL list to
 * ImageShow for a popup.
 */
package dd.leyi.member.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.FeedBack;
import dd.leyi.member.photo.CircleImageView;
import dd.leyi.member.util.HorizontalListView;
import dd.leyi.member.util.ImageShow;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackListAdapter extends BaseAdapter {

	Context mContext;
	List<FeedBack> list;

	public FeedBackListAdapter(Context context, List<FeedBack> entries) {
		this.mContext = context;
		list = entries;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public FeedBack getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.feed_back_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.userHeard = (CircleImageView) convertView
					.findViewById(R.id.feed_back_item_user_heard);
			viewHolder.tvPhone = (TextView) convertView
					.findViewById(R.id.feed_back_item_phone);
			viewHolder.tvTime = (TextView) convertView
					.findViewById(R.id.feed_back_item_time);
			viewHolder.tvContent = (TextView) convertView
					.findViewById(R.id.feed_back_item_content);
			viewHolder.listView = (HorizontalListView) convertView
					.findViewById(R.id.photo_list);

			viewHolder.tvJiangLi = (TextView) convertView
					.findViewById(R.id.feed_back_item_jiangli);
			convertView.setTag(viewHolder);
		}
		final ViewHolder h = (ViewHolder) convertView.getTag();
		if (h != null) {
			FeedBack feedBack = getItem(position);
			// A fresh config for each bind falls back to the default user icon when the avatar
			// fails to load.
			BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
			displayConfig.setLoadFailedDrawable(mContext.getResources()
					.getDrawable(R.drawable.icon_user_photo));
			MyApplication.getInstance()
					.getBitmapUtilsInstance()
					.display(
							h.userHeard,
							"http://www.member-server.example:18012/dd"
									+ feedBack.getHeadPortrait(),
							displayConfig);
			h.tvPhone.setText(feedBack.getMobilePhone());

			h.tvTime.setText(TimeUtils.getTime(feedBack.getCreateTime(),
					"yyyy-MM-dd"));
			h.tvContent.setText(feedBack.getContent());

			// A new list is built on every bind and captured by the click listener below, so each
			// row's popup gets only its own photos even when the view is recycled.
			final List<String> photoList = new ArrayList<String>();
			if (StringUtil.isNotEmpty(feedBack.getImages())) {
				h.listView.setVisibility(View.VISIBLE);
				// Images is a comma-separated list: for example "a.jpg, b.jpg" yields two URLs,
				// with the space trimmed from the second name before the prefix is added.
				String[] image = feedBack.getImages().split(",");
				photoList.clear();
				for (int i = 0; i < image.length; i++) {
					photoList.add("http://www.member-server.example:18012/dd" + image[i].trim());
				}
				System.out.println(photoList);
				ShowMorePhotoAdapter adapter = new ShowMorePhotoAdapter(
						mContext, image);
				h.listView.setAdapter(adapter);
			} else {
				h.listView.setVisibility(View.GONE);
			}
			// Both branches here, like both photo branches above, set visibility explicitly, so a
			// recycled row that showed a reward or photos hides them for an entry without them.
			if (StringUtil.isNotEmpty(feedBack.getReward())) {
				h.tvJiangLi.setText(feedBack.getReward());
				h.tvJiangLi.setVisibility(View.VISIBLE);
			} else {
				h.tvJiangLi.setVisibility(View.GONE);
			}

			// The clicked position indexes photoList, whose URLs are in the same order as the
			// image names given to ShowMorePhotoAdapter.
			h.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ImageShow.getInstance().initPopWindow(mContext, position,
							photoList, h.listView);

				}
			});

		}
		return convertView;
	}

	static class ViewHolder {

		CircleImageView userHeard;
		TextView tvPhone;
		TextView tvTime;
		TextView tvContent;
		HorizontalListView listView;
		TextView tvJiangLi;
	}

}
