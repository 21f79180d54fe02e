package com.alnolia.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Wheel items inflated from a layout whose text view shows getItemText(index). */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

	private final LayoutInflater inflater;
	private final int itemResource, itemTextResource;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		inflater = LayoutInflater.from(context);
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(itemResource, parent, false);
		}
		((TextView) convertView.findViewById(itemTextResource)).setText(getItemText(index));
		return convertView;
	}

	protected abstract CharSequence getItemText(int index);
}
