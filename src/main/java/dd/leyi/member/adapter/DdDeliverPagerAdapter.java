/*
 * Pages through a list of couriers, one inflated card per page showing avatar, name, star rating
 * and distance. Tapping a card opens DeliverDetailActivity for that courier's job number. It also
 * broadcasts action "paonan_dialog_dismiss" with type "dismiss" for any receiver registered on
 * that action. Pages are added to the container in instantiateItem and removed in destroyItem. The
 * page view itself serves as the key object, which isViewFromObject compares by identity.
 */
package dd.leyi.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.activity.DeliverDetailActivity;
import dd.leyi.member.eneity.Deliver;
import dd.leyi.member.photo.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DdDeliverPagerAdapter extends PagerAdapter {
	/**
	 * The empty initial list is replaced by the constructor's list, so getCount follows the
	 * caller's list directly.
	 */
	private List<Deliver> deliverList = new ArrayList<Deliver>();
	private Context mContext = null;

	public DdDeliverPagerAdapter(Context context, List<Deliver> list) {
		mContext = context;
		this.deliverList = list;
	}

	@Override
	public int getCount() {
		return deliverList.size();
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {


		View view = LayoutInflater.from(mContext).inflate(R.layout.item_dd_deliver_viewpager, null);
		LinearLayout itemLayout= (LinearLayout) view.findViewById(R.id.item_dd_deliver_layout);
		CircleImageView userHeard = (CircleImageView) view.findViewById(R.id.dd_deliver_item_user_heard);
		TextView tvName = (TextView) view.findViewById(R.id.dd_deliver_item_name);
		RatingBar ratingBar = (RatingBar) view.findViewById(R.id.dd_deliver_item_dengji);
		TextView tvJuLi = (TextView) view.findViewById(R.id.dd_deliver_item_juli);
		final Deliver deliver = deliverList.get(position);
		BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_user_photo));
        config.setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.icon_user_photo));
        // The avatar URL is the server base followed by the relative path from getHeadPortrait;
        // the same placeholder covers both loading and failure.
        MyApplication.getInstance().getBitmapUtilsInstance().display(userHeard, "http://www.member-service.example:18012/dd"+ deliver.getHeadPortrait(), config);
        tvName.setText(deliver.getUserName());
        ratingBar.setRating(deliver.getPersonStar());
		// The distance value is shown as-is, followed by the kilometre unit 公里.
		tvJuLi.setText(deliver.getDistance()+"公里");
		// PagerAdapter expects instantiateItem to add the page to the container itself; the
		// returned view is the key later passed to destroyItem.
		container.addView(view);
		itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, DeliverDetailActivity.class);
				intent.putExtra("jobNumber",deliver.getJobNumber());
				mContext.startActivity(intent);
				Intent intent2 = new Intent();
				intent2.setAction("paonan_dialog_dismiss");
				intent2.putExtra("type", "dismiss");
				mContext.sendBroadcast(intent2);
			}
		});
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	private  int num;
	
	public void  setPosition(int Num){
		this.num=Num;
		notifyDataSetChanged();
	}

}
