package com.example.library_listview_pulltofresh;

/** Receives the scroll state of the list inside a pull-to-refresh view. */
public interface ListViewScrollStateChanged {
	void nowState(int scrollState);
}
