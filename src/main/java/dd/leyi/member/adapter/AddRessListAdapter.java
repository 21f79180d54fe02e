/*
 * Lists the user's saved addresses, each row wrapped in a SwipeItemLayout that pairs the address
 * view with a swipe-revealed delete view. Tapping delete posts interface 23 with the address id,
 * but only when the network is available. A "00" reply removes the entry from the list and
 * refreshes the rows; "99" shows a busy toast and other codes show the server's description. The
 * adapter keeps the list passed in rather than a copy, so removals also show in the caller's list.
 */
package dd.leyi.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.library_listview_pulltofresh.SwipeItemLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mid.util.Util;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.AddRess;
import dd.leyi.member.eneity.BaseResult;
import dd.leyi.member.eneity.User;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.ToastUtils;

import java.util.List;

public class AddRessListAdapter extends BaseAdapter {
	Context context;
	List<AddRess> list;
	User user;

	public AddRessListAdapter(Context context, List<AddRess> entries) {
		this.context = context;
		this.list = entries;
		user = MyApplication.getInstance().getLogin();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public AddRess getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The address and delete views are inflated only for a new row; recycled rows reach their
		// TextViews through the holder tag.
		if (convertView == null) {

			View view = LayoutInflater.from(context).inflate(
					R.layout.address_item, null);
			View delete = LayoutInflater.from(context).inflate(R.layout.test2,
					null);
			holder = new ViewHolder();
			holder.tvName = (TextView) view.findViewById(R.id.address_item_name);
			holder.tvTel = (TextView) view.findViewById(R.id.address_item_tell);
			holder.tvDetail = (TextView) view
					.findViewById(R.id.address_item_detail);
			holder.btDel = (TextView) delete.findViewById(R.id.address_del);
			convertView = new SwipeItemLayout(view, delete, null, null);

			// The holder is tagged on the swipe wrapper, because that wrapper is the view the list
			// hands back for reuse.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (holder != null) {
			// Captured as final for the click listener. The listener is set again on every bind,
			// so a recycled row deletes the address it currently shows.
			final AddRess addRess = getItem(position);

			holder.tvName.setText("联系人:" + addRess.getLinkMan());
			holder.tvTel.setText(addRess.getLinkPhone());
			holder.tvDetail.setText("收货地址:" + addRess.getFromPlace() + "  "
					+ addRess.getFromName() + "  " + addRess.getFromDetail());

			holder.btDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RequestParams params = new RequestParams();
					params.addBodyParameter("l_ser", "23");
					params.addBodyParameter("id", addRess.getId());
					// This Util is the push SDK's helper class from com.tencent.mid.util, not the
					// app's own util.
					if (Util.isNetworkAvailable(context)) {
						MyApplication
								.getInstance()
								.getHttpUtilsInstance()
								.send(HttpRequest.HttpMethod.POST, "http://www.member-service.example:18012/dd/appMemberSer",
										params,
										new RequestCallBack<String>() {

											@Override
											public void onSuccess(
													ResponseInfo<String> result) {
												BaseResult baseResult = BaseResult
														.parseToT(result.result
																.toString(),
																BaseResult.class);
												if (MyConstans
														.objectNotNull(baseResult)) {
													if (baseResult
															.getRsp_code()
															.equals("00")) {
														// Removes the first element equal to the captured
														// item, then redraws the rows.
														list.remove(addRess);
														notifyDataSetChanged();
													} else if (baseResult
															.getRsp_code()
															.equals("99")) {
														ToastUtils
																.getInstance()
																.showNormalToast(
																		context,
																		"系统繁忙，请稍后再试！\n");
													} else {
														ToastUtils
																.getInstance()
																.showNormalToast(
																		context,
																		baseResult
																				.getRsp_desc());
													}
												}
											}

											// Network failures are ignored, and the row stays in
											// place.
											@Override
											public void onFailure(
													HttpException error,
													String msg) {
											}
										});
						// Runs right after the request is sent, before any reply, so it does not
						// reflect the deletion; the row disappears through the refresh in
						// onSuccess.
						notifyDataSetChanged();
					} else {
						ToastUtils.getInstance().showNormalToast(context,
								"暂无网络连接，请检查您的网络");
					}
				}
			});

		}

		return convertView;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvTel;
		TextView tvDetail;
		TextView btDel;
	}

}
