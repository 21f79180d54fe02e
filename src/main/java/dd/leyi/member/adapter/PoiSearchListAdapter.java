/*
 * Lists Baidu map POI search results, inflating the given row layout and binding each PoiInfo's
 * name and address. The first row is marked with the location and selection icons, and later rows
 * show their index as a number.
 */
package dd.leyi.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.wfs.widget.ViewHolder;

import dd.leyi.member.R;

import java.util.List;

public class PoiSearchListAdapter extends ArrayAdapter<PoiInfo> {

	private int resource;
	private List<PoiInfo> objects;
	private Context context;

	public PoiSearchListAdapter(Context context, int resource,
			List<PoiInfo> objects) {
		super(context, resource, objects);
		this.context = context;
		this.objects = objects;
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(resource,
					parent, false);
		}

		PoiInfo hi = objects.get(position);
		RelativeLayout bg = ViewHolder.get(convertView, R.id.bg);
		// setAlpha takes 0 to 255, so 220 leaves the row background about 86% opaque.
		bg.getBackground().setAlpha(220);
		ImageView imageLocation = ViewHolder.get(convertView,
				R.id.iv_location);
		ImageView imageSel = ViewHolder.get(convertView,
				R.id.iv_sel);
		TextView tvNum = ViewHolder.get(convertView, R.id.tv_location_num);
		TextView modelName = ViewHolder
				.get(convertView, R.id.tv_location_name);
		TextView modelIntro = ViewHolder.get(convertView,
				R.id.tv_location_address);
		// Position 0 hides the number and shows both icons, and every other position reverses all
		// three, so a recycled row always gets the markers for its current position.
		if(position == 0){
			imageLocation.setVisibility(View.VISIBLE);
			tvNum.setVisibility(View.GONE);
			imageSel.setVisibility(View.VISIBLE);
		}else{
			imageLocation.setVisibility(View.GONE);
			imageSel.setVisibility(View.GONE);
			tvNum.setVisibility(View.VISIBLE);
		}
		
		// The number is the raw position, so the second row reads "1." and the fifth "4."; the
		// first row's text is set but hidden.
		tvNum.setText(String.valueOf(position) + ".");
		modelName.setText(hi.name);
		modelIntro.setText(hi.address);
		return convertView;
	}

}
