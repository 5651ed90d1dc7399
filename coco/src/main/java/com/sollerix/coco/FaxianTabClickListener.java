package com.sollerix.coco;

import android.view.View;

/**
 * Shows the discover tab.
 */
class FaxianTabClickListener implements View.OnClickListener {
    final MainTab tab;

    FaxianTabClickListener(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.selectTab(tab.faxianTab);
        tab.tabBar.setVisibility(View.VISIBLE);
    }
}
