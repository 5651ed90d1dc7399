package com.sollerix.coco;

import android.view.View;

class PersonalTabClickListener implements View.OnClickListener {
    final MainTab tab;

    PersonalTabClickListener(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.logEvent(tab, "600_MainTab", "首页");

        // Outside the personal, month and schedule tabs, a tap returns to the default tab.
        if (tab.currentTab != tab.personalTab && tab.currentTab != tab.monthTab
                && tab.currentTab != tab.scheduleTab) {//当前不在这三个页面时，切回默认页
            tab.selectTab(tab.defaultTab);
        } else {
            // On those tabs, taps switch between personal and month and make the new tab the
            // default; any other default reselects the schedule tab.
            if (tab.defaultTab == tab.personalTab) {
                tab.selectTab(tab.monthTab);
                tab.defaultTab = tab.monthTab;
            } else if (tab.defaultTab == tab.monthTab) {
                tab.selectTab(tab.personalTab);
                tab.defaultTab = tab.personalTab;
            } else {
                tab.selectTab(tab.scheduleTab);
                tab.defaultTab = tab.scheduleTab;
            }
        }

        tab.tabBar.setVisibility(View.VISIBLE);
    }
}
