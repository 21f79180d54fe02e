package dd.leyi.member.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.Evaluate;
import dd.leyi.member.eneity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each Evaluate entry as a check box and collects the code values of the checked boxes in
 * optionList, which callers read through getOptionList.
 */
public class EvaluateListAdapter extends BaseAdapter {

	Context context;
	List<Evaluate> list;
	List<String> optionList;
	User user;

	public EvaluateListAdapter(Context context, List<Evaluate> entries) {
		this.context = context;
		list = entries;
		user = MyApplication.getInstance().getLogin();
		optionList = new ArrayList<String>();
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Evaluate getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.checkbox, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.ivCheckBox = (CheckBox) convertView
					.findViewById(R.id.evaluate_cb);
			convertView.setTag(viewHolder);
		}
		final ViewHolder h = (ViewHolder) convertView.getTag();
		if (h != null) {
			final Evaluate evaluate = getItem(position);
			h.ivCheckBox.setText(evaluate.getCodeName());
			// The listener is replaced on every bind, so a recycled check box reports the Evaluate
			// entry at its current position rather than the one it showed before. First the box
			// takes this entry's state from optionList, with no listener set so the old entry's
			// code stays in the list.
			h.ivCheckBox.setOnCheckedChangeListener(null);
			h.ivCheckBox.setChecked(optionList.contains(evaluate.getCodeValue()));
			h.ivCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								optionList.add(evaluate.getCodeValue());
							} else {
								// Matching is by string equality on the code value.
								for (int i = 0; i < optionList.size(); i++) {
									if (optionList.get(i).equals(
											evaluate.getCodeValue())) {
										optionList.remove(i);
									}
								}

							}

						}
					});

		}
		return convertView;
	}

	/**
	 * Returns the adapter's own list, so later check changes show up in what the caller already
	 * holds.
	 */
	public List<String> getOptionList() {
		return optionList;
	}

	static class ViewHolder {
		CheckBox ivCheckBox;
	}

}
