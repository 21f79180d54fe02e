/*
 * Binds RunOrder entries into order_item rows that show pickup and destination addresses, the
 * receiver's phone, a time line and, depending on the order's state string, a deliverer block and
 * an action button. Rows are inflated once, their children are cached in a ViewHolder tag, and
 * each getView call rebinds them. The action button's label, set during binding, later decides
 * what a click does: dial the deliverer or open EvaluateActivity for a result. Tapping the
 * deliverer block opens DeliverDetailActivity by job number.
 */
package dd.leyi.member.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.activity.DeliverDetailActivity;
import dd.leyi.member.activity.EvaluateActivity;
import dd.leyi.member.eneity.RunOrder;
import dd.leyi.member.photo.CircleImageView;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.TimeUtils;

import java.util.List;

/**
 * Takes an Activity rather than a plain Context because the comment action calls
 * startActivityForResult, which Context does not offer.
 */
public class OrderListAdapter extends BaseAdapter {

	Activity context;
	List<RunOrder> list;

	public OrderListAdapter(Activity context, List<RunOrder> entries) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null parent, the layout_ attributes on order_item's root are ignored and the
			// ListView applies its own layout params.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvStardAddress = (TextView) convertView
					.findViewById(R.id.order_item_start_address);
			viewHolder.tvEndAddress = (TextView) convertView
					.findViewById(R.id.order_item_end_address);
			viewHolder.tvReceivePhone = (TextView) convertView
					.findViewById(R.id.order_item_receive_phone);
			viewHolder.tvCreateTime = (TextView) convertView
					.findViewById(R.id.order_item_receive_create_time);
			viewHolder.receiveDeliverLaout = (LinearLayout) convertView
					.findViewById(R.id.order_item_shifu_layout);
			viewHolder.pingJiaLaout = (LinearLayout) convertView
					.findViewById(R.id.order_item_pingjia_layout);
			viewHolder.receiveDeliverDetailLaout = (RelativeLayout) convertView
					.findViewById(R.id.order_item_devlier_center);
			viewHolder.deliverPhoto = (CircleImageView) convertView
					.findViewById(R.id.order_item_receive_deliver_photo);
			viewHolder.tvDeliverType = (TextView) convertView
					.findViewById(R.id.order_item_shifu_type);
			viewHolder.tvDeliverName = (TextView) convertView
					.findViewById(R.id.order_item_receive_deliver_name);
			viewHolder.tvDeliverRat = (RatingBar) convertView
					.findViewById(R.id.order_item_receive_deliver_ratingBar);
			viewHolder.tvDeliverTel = (TextView) convertView
					.findViewById(R.id.order_item_tele_deliver);
			convertView.setTag(viewHolder);
		}
		final ViewHolder h = (ViewHolder) convertView.getTag();
		if (h != null) {
			// order is final so both click listeners act on the entry bound now; each bind
			// replaces the listeners set for whatever entry the view showed before.
			final RunOrder order = getItem(position);
			// A part that StringUtil.isEmpty reports as blank adds nothing. The rest join as
			// place, name, detail with no separator, so place "X", an empty name and detail "Y"
			// show as "XY".
			String fromDetail;
			if (StringUtil.isEmpty(order.getFromDetail())) {
				fromDetail = "";
			} else {
				fromDetail = order.getFromDetail();
			}
			String fromPlace;
			if (StringUtil.isEmpty(order.getFromPlace())) {
				fromPlace = "";
			} else {
				fromPlace = order.getFromPlace();
			}
			String fromName;
			if (StringUtil.isEmpty(order.getFromName())) {
				fromName = "";
			} else {
				fromName = order.getFromName();
			}
			h.tvStardAddress.setText(fromPlace + fromName + fromDetail);

			// The destination line is built the same way from dest, destName and destDetail.
			String endDetail;
			if (StringUtil.isEmpty(order.getDestDetail())) {
				endDetail = "";
			} else {
				endDetail = order.getDestDetail();
			}
			String endPlace;
			if (StringUtil.isEmpty(order.getDest())) {
				endPlace = "";
			} else {
				endPlace = order.getDest();
			}
			String endName;
			if (StringUtil.isEmpty(order.getDestName())) {
				endName = "";
			} else {
				endName = order.getDestName();
			}
			h.tvEndAddress.setText(endPlace + endName + endDetail);

			h.tvReceivePhone.setText("收件电话:" + order.getRecePhone());
			// The state string picks the layout: "0" and "4" hide the deliverer block, "1" and "2"
			// show the pickup deliverer with a call button, and "3" shows the delivering deliverer
			// with an optional comment button. Any other value matches no branch.
			if (order.getOrderState().equals("0")
					|| order.getOrderState().equals("4")) {
				h.receiveDeliverLaout.setVisibility(View.GONE);
				h.tvCreateTime.setText("发单时间:"
						+ TimeUtils.getTime(order.getOrderTime(),
								"yyyy-MM-dd  HH:mm"));
			} else if (order.getOrderState().equals("1")
					|| order.getOrderState().equals("2")) {
				// States "1" and "2" show the pickup deliverer with the call button. Without an
				// attached deliverer the block is hidden, as the order's detail hides it.
				h.tvDeliverType.setText("取件师傅");
				if (order.getDdDeliver() != null) {
					h.tvDeliverName.setText(order.getDdDeliver().getUserName());
					// The avatar URL is the fixed server prefix plus the deliverer's headPortrait
					// path, and the default user icon replaces it if loading fails.
					BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
					displayConfig.setLoadFailedDrawable(context.getResources()
							.getDrawable(R.drawable.icon_user_photo));
					MyApplication
							.getInstance()
							.getBitmapUtilsInstance()
							.display(
									h.deliverPhoto,
									"http://www.member-server.example:18012/dd"
											+ order.getDdDeliver()
													.getHeadPortrait(),
									displayConfig);
					h.tvDeliverRat
							.setRating(order.getDdDeliver().getPersonStar());
				}
				h.receiveDeliverLaout.setVisibility(order.getDdDeliver() != null ? View.VISIBLE : View.GONE);
				h.pingJiaLaout.setVisibility(View.VISIBLE);
				h.tvDeliverTel.setText("呼叫师傅");
				// setCompoundDrawables draws only with bounds already set on the drawable, so the
				// bounds are set to its minimum size first.
				Drawable rightDrawable = context.getResources().getDrawable(
						R.drawable.bt_hujiao_phone);
				rightDrawable.setBounds(0, 0,
						rightDrawable.getMinimumWidth(),
						rightDrawable.getMinimumHeight());
				// drawable goes above the text
				h.tvDeliverTel.setCompoundDrawables(null, rightDrawable,
						null, null);
				h.tvCreateTime.setText("发单时间:"
						+ TimeUtils.getTime(order.getOrderTime(),
								"yyyy-MM-dd  HH:mm"));
			} else if (order.getOrderState().equals("3")) {
				if (order.getDdDeliver() != null) {
					h.tvDeliverName.setText(order.getDdDeliver().getUserName());
					// Here the default icon also serves as the placeholder while the photo loads,
					// not only on failure.
					BitmapDisplayConfig bdc = new BitmapDisplayConfig();
					bdc.setLoadFailedDrawable(context.getResources()
							.getDrawable(R.drawable.icon_user_photo));
					bdc.setLoadingDrawable(context.getResources().getDrawable(
							R.drawable.icon_user_photo));
					MyApplication
							.getInstance()
							.getBitmapUtilsInstance()
							.display(
									h.deliverPhoto,
									"http://www.member-server.example:18012/dd"
											+ order.getDdDeliver()
													.getHeadPortrait(), bdc);
					h.tvDeliverRat
							.setRating(order.getDdDeliver().getPersonStar());
				}
				h.tvDeliverType.setText("送货师傅");
				// The deliverer block shows only with an attached deliverer. When getDdStarLevel is
				// set, the rating block is hidden. Otherwise the same button is relabelled "写个评论"
				// with the comment icon.
				h.receiveDeliverLaout.setVisibility(order.getDdDeliver() != null ? View.VISIBLE : View.GONE);
				if (order.getDdStarLevel() != null) {
					h.pingJiaLaout.setVisibility(View.GONE);
				} else {
					h.pingJiaLaout.setVisibility(View.VISIBLE);
					h.tvDeliverTel.setText("写个评论");
					Drawable rightDrawable = context.getResources().getDrawable(
							R.drawable.bt_pinglun_bg);
					rightDrawable.setBounds(0, 0,
							rightDrawable.getMinimumWidth(),
							rightDrawable.getMinimumHeight());
					// drawable goes above the text
					h.tvDeliverTel.setCompoundDrawables(null, rightDrawable,
							null, null);
				}
				// Delivered orders label the time line as delivery time, while the value still
				// comes from getOrderTime.
				h.tvCreateTime.setText("送达时间:"
						+ TimeUtils.getTime(order.getOrderTime(),
								"yyyy-MM-dd  HH:mm"));
			}

			// The listener is set on every bind, so it refers to the order the row shows now.
			h.tvDeliverTel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The label chosen in getView is the only switch: "呼叫师傅", set for states "1"
					// and "2", dials, and any other label opens the comment screen.
					if (h.tvDeliverTel.getText().equals("呼叫师傅")) {
						Intent intent = new Intent();
						// ACTION_DIAL opens the dialer with the number filled in and does not
						// place the call itself.
						intent.setAction(Intent.ACTION_DIAL);
						// The button shows only with an attached deliverer.
						intent.setData(Uri.parse("tel:"
								+ order.getDdDeliver().getMobilePhone()));
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,EvaluateActivity.class);
						intent.putExtra("ddDeliver",order.getDdDeliver());
						intent.putExtra("runId", order.getId());
						// The result, with request code 0, goes to the host Activity's
						// onActivityResult and not to this adapter.
						context.startActivityForResult(intent, 0);
					}

				}
			});
//师傅详情
			h.receiveDeliverDetailLaout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the deliverer's detail keyed by job number; the block shows only with an
					// attached deliverer.
					Intent intent = new Intent(context,DeliverDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("jobNumber", order.getDdDeliver().getJobNumber());
					context.startActivity(intent);

				}
			});

		}
		return convertView;
	}

	/**
	 * Caches the row's child views so getView skips findViewById on recycled rows.
	 * receiveDeliverLaout is the deliverer block, pingJiaLaout holds the action button, and
	 * receiveDeliverDetailLaout is the tappable deliverer area.
	 */
	static class ViewHolder {

		TextView tvStardAddress;
		TextView tvEndAddress;
		TextView tvReceivePhone;
		TextView tvCreateTime;

		LinearLayout receiveDeliverLaout;
		LinearLayout pingJiaLaout;
		RelativeLayout receiveDeliverDetailLaout;
		CircleImageView deliverPhoto;
		TextView tvDeliverType;
		TextView tvDeliverName;
		RatingBar tvDeliverRat;

		/**
		 * This is the shared action button, whose label doubles as its mode.
		 */
		TextView tvDeliverTel;

	}



}
