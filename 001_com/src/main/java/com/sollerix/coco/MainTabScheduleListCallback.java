package com.sollerix.coco;

import com.sollerix.coco.fragment.ScheduleListFragment;

class MainTabScheduleListCallback implements ScheduleListFragment.ScheduleListPositionListener {

    final MainTab mainTab;

    MainTabScheduleListCallback(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    public void onTabChanged(int position) {
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position == 4) {
                            MainTab.access$8500(this.mainTab, this.mainTab.weekViewIndex);
                            this.mainTab.currentViewIndex = this.mainTab.weekViewIndex;
                        }
                    } else {
                        MainTab.access$8500(this.mainTab, this.mainTab.dayViewIndex);
                        this.mainTab.currentViewIndex = this.mainTab.dayViewIndex;
                    }
                } else {
                    MainTab.access$8500(this.mainTab, this.mainTab.monthViewIndex);
                    this.mainTab.currentViewIndex = this.mainTab.monthViewIndex;
                }
            } else {
                MainTab.access$8500(this.mainTab, this.mainTab.personalMonthIndex);
                this.mainTab.currentViewIndex = this.mainTab.personalMonthIndex;
            }
        } else {
            MainTab.access$8500(this.mainTab, this.mainTab.personalCalendarIndex);
            this.mainTab.currentViewIndex = this.mainTab.personalCalendarIndex;
        }
    }
}
