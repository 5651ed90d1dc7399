package com.sollerix.coco;

import com.sollerix.coco.fragment.ScheduleListFragment;

class ScheduleListCallback implements ScheduleListFragment.ScheduleListPositionListener {

    final MainTab mainTab;

    ScheduleListCallback(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    public void onCategorySelected(int position) {
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position == 4) {
                            this.mainTab.selectTab(this.mainTab.twoDaysTab);
                            this.mainTab.defaultTab = this.mainTab.twoDaysTab;
                        }
                    } else {
                        this.mainTab.selectTab(this.mainTab.threeDaysTab);
                        this.mainTab.defaultTab = this.mainTab.threeDaysTab;
                    }
                } else {
                    this.mainTab.selectTab(this.mainTab.weekTab);
                    this.mainTab.defaultTab = this.mainTab.weekTab;
                }
            } else {
                this.mainTab.selectTab(this.mainTab.monthTab);
                this.mainTab.defaultTab = this.mainTab.monthTab;
            }
        } else {
            this.mainTab.selectTab(this.mainTab.personalTab);
            this.mainTab.defaultTab = this.mainTab.personalTab;
        }
    }
}
