package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.mvp.group.mygroup.MyGroupFragment;

class GroupTabClickListener implements android.view.View.OnClickListener {
    public void onClick(View view) {
	tab.logEvent(tab, "600_MainTab", "\u7FA4\u7EC4");
	tab.selectTab(tab.groupTab);

	// The cast assumes the fragment slot at groupTab always holds a MyGroupFragment.
	MyGroupFragment groupFragment = (MyGroupFragment) tab.fragments[tab.groupTab];
	// reloadGroups() is called only when the fragment is attached; otherwise it just becomes the
	// current tab.
	if (groupFragment.isAdded())
	    groupFragment.reloadGroups();
        // The group tab hides both the tab bar and the top bar.
        tab.tabBar.setVisibility(View.GONE);
	tab.findViewById(R.id.top).setVisibility(View.GONE);
	tab.postDelayedCheck();
    }

    final MainTab tab;

    GroupTabClickListener(MainTab tab) {
	this.tab = tab;
    }
}
