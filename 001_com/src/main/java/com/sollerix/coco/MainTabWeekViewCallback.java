package com.sollerix.coco;

import com.sollerix.coco.mvp.calendarviews.weekview.WeekViewFragment;

import java.util.Calendar;

class MainTabWeekViewCallback implements WeekViewFragment.WeekViewPositionListener {

    final MainTab mainTab;

    MainTabWeekViewCallback(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    public void onPageSelected(int position) {
        if (position != 1) {
            if (position != 3) {
                this.mainTab.currentViewIndex = this.mainTab.monthViewIndex;
            } else {
                this.mainTab.currentViewIndex = this.mainTab.dayViewIndex;
            }
        } else {
            this.mainTab.currentViewIndex = this.mainTab.weekViewIndex;
        }
    }

    @Override
    public void onMonthDateChosen(Calendar selectedDate) {
        MainTab.access$8500(this.mainTab, this.mainTab.personalCalendarIndex);
        this.mainTab.currentViewIndex = this.mainTab.personalCalendarIndex;
    }

    @Override
    public void onYearDateChosen(Calendar date) {
        MainTab.access$8500(this.mainTab, this.mainTab.personalMonthIndex);
        this.mainTab.currentViewIndex = this.mainTab.personalMonthIndex;
    }

    @Override
    public void onRefreshRequested(Calendar date) {
        this.mainTab.showScheduleTab();
    }
}
