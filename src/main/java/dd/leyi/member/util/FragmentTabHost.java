/*
 * Shows one fragment per tab inside a separate container, while each tab's own content is an empty
 * placeholder view. setup must be called before addTab, because addTab uses the fragment manager
 * and context. showTab detaches the shown tab's fragment and adds or attaches the new one in a
 * single transaction, then records the new tab in lastTab. Change events reach an outside listener
 * only through this class, so the fragment switch is queued first.
 */
package dd.leyi.member.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/** A TabHost whose tabs show fragments in the container: made on first selection, then attached and detached. */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

	private final List<TabInfo> tabs = new ArrayList<TabInfo>();
	private Context context;
	private FragmentManager manager;
	private int containerId;
	/**
	 * Holds the outside listener; TabHost's own listener slot stays set to this class.
	 */
	private OnTabChangeListener onTabChangeListener;
	private TabInfo lastTab;

	private static class TabInfo {
		String tag;
		Class<?> clss;
		Bundle args;
		Fragment fragment;
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager, int containerId) {
		// TabHost.setup finds the tab widget and content frame; it has to run before any tab is
		// added.
		setup();
		this.context = context;
		this.manager = manager;
		this.containerId = containerId;
		// Goes through super because this class overrides setOnTabChangedListener to store the
		// outside listener instead.
		super.setOnTabChangedListener(this);
	}

	@Override
	public void setOnTabChangedListener(OnTabChangeListener l) {
		onTabChangeListener = l;
	}

	public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				// The tab's content is an empty View; the fragment is placed in containerId
				// instead.
				return new View(context);
			}
		});
		TabInfo info = new TabInfo();
		info.tag = tabSpec.getTag();
		info.clss = clss;
		info.args = args;
		// a fragment kept by the manager from an earlier instance of the activity
		info.fragment = manager.findFragmentByTag(info.tag);
		// Detaching a fragment restored by the manager hides it until its tab is selected, at
		// which point showTab attaches it again.
		if (info.fragment != null && !info.fragment.isDetached()) {
			manager.beginTransaction().detach(info.fragment).commit();
		}
		// Added to tabs before TabHost.addTab, because adding a tab can fire onTabChanged, and
		// showTab only finds tabs already in this list.
		tabs.add(info);
		addTab(tabSpec);
		// TabHost selects its first tab as it is added; a host that does not gets it shown here
		if (lastTab == null && info.tag.equals(getCurrentTabTag())) {
			// showTab skips the tab already recorded in lastTab, so a second call for the same tab
			// does nothing.
			showTab(info.tag);
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		showTab(tabId);
		if (onTabChangeListener != null) {
			onTabChangeListener.onTabChanged(tabId);
		}
	}

	private void showTab(String tabId) {
		TabInfo newTab = null;
		// A linear search by tag without a break, so when tags repeat the last match wins.
		for (TabInfo tab : tabs) {
			if (tab.tag.equals(tabId)) {
				newTab = tab;
			}
		}
		// Reselecting the shown tab, or passing a tag not in the list, changes nothing.
		if (newTab != null && newTab != lastTab) {
			FragmentTransaction ft = manager.beginTransaction();
			if (lastTab != null && lastTab.fragment != null) {
				ft.detach(lastTab.fragment);
			}
			if (newTab.fragment == null) {
				// The fragment is created on first selection from its class name and args. It is
				// added under the tab's tag so findFragmentByTag in addTab can find it after the
				// activity is recreated.
				newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
				ft.add(containerId, newTab.fragment, newTab.tag);
			} else {
				ft.attach(newTab.fragment);
			}
			// commit is asynchronous, so the switch appears once the manager runs its pending
			// transactions.
			ft.commit();
			lastTab = newTab;
		}
	}
}
