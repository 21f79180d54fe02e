/*
 * Shows a grid of photos whose entries are relative paths. Each path is appended to a fixed server
 * base address and loaded with a user-photo placeholder for failures. The delete icon of the
 * shared item layout is hidden.
 */
package dd.leyi.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;

public class ShowMorePhotoAdapter extends BaseAdapter {
	Context context;
	private String[] checkList;

	public ShowMorePhotoAdapter(Context context, String[] checkList) {
		this.context = context;
		this.checkList = checkList;
	}

	@Override
	public int getCount() {
		return checkList.length;
	}

	@Override
	public String getItem(int position) {
		return checkList[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_list_view, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.grid_item_iv);
			holder.ivDelete = (ImageView) convertView.findViewById(R.id.grid_item_delete);
			// Hidden once at inflation; recycled rows stay hidden because nothing shows the icon
			// again.
			holder.ivDelete.setVisibility(View.GONE);
			convertView.setTag(holder);

		}
		holder = (Holder) convertView.getTag();
		if (null != checkList && checkList.length > 0) {
			// Writes the full image address to standard output on every bind.
			System.out.println("http://www.images.example:18012/dd" + checkList[position]);
			BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
			displayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.icon_user_photo));
			// The display call runs on every bind, so a recycled row gets the image for its new
			// position.
			MyApplication.getInstance().getBitmapUtilsInstance().display(holder.iv, "http://www.images.example:18012/dd" + checkList[position], displayConfig);
		}

		return convertView;
	}

	private class Holder {
		private ImageView ivDelete, iv;
	}

}
