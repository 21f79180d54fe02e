package com.alnolia.wheel.widget.adapters;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

/** Keeps the observers of a wheel adapter. */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	protected void notifyDataChangedEvent() {
		for (DataSetObserver observer : observers) {
			observer.onChanged();
		}
	}
}
