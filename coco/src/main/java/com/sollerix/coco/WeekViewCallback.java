package com.sollerix.coco;

import com.sollerix.coco.mvp.calendarviews.weekview.WeekViewFragment;

import java.util.Calendar;

class WeekViewCallback implements WeekViewFragment.WeekViewPositionListener {

    final MainTab mainTab;

    WeekViewCallback(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    public void onDayCountChanged(int position) {
        if (position != 1) {
            if (position != 3) {
                this.mainTab.defaultTab = this.mainTab.weekTab;
            } else {
                this.mainTab.defaultTab = this.mainTab.threeDaysTab;
            }
        } else {
            this.mainTab.defaultTab = this.mainTab.twoDaysTab;
        }
    }

    @Override
    public void showPersonalTab(Calendar selectedDate) {
        this.mainTab.selectTab(this.mainTab.personalTab);
        this.mainTab.defaultTab = this.mainTab.personalTab;
    }

    @Override
    public void showMonthTab(Calendar date) {
        this.mainTab.selectTab(this.mainTab.monthTab);
        this.mainTab.defaultTab = this.mainTab.monthTab;
    }

    @Override
    public void showScheduleTab(Calendar date) {
        this.mainTab.showScheduleTab();
    }
}
