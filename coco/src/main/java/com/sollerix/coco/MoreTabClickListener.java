package com.sollerix.coco;

import android.view.View;

/**
 * Shows the more tab; its red dot has been seen once the tab is open.
 */
class MoreTabClickListener implements View.OnClickListener {
    final MainTab tab;

    MoreTabClickListener(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.selectTab(tab.moreTab);
        tab.tabBar.setVisibility(View.VISIBLE);
        if (tab.moreMark != null) {
            tab.moreMark.setVisibility(View.GONE);
        }
    }
}
