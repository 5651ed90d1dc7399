package com.sollerix.coco;

import com.sollerix.coco.mvp.personal.personalcalendar.PersonalCalendarFragment;

import java.util.Calendar;

class DayViewCallback implements PersonalCalendarFragment.PersonalCalendarDateListener {

    final MainTab mainTab;

    DayViewCallback(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    public void showThreeDaysTab(Calendar date) {
        this.mainTab.selectTab(this.mainTab.threeDaysTab);
        this.mainTab.defaultTab = this.mainTab.threeDaysTab;
    }

    @Override
    public void showTwoDaysTab(Calendar date) {
        this.mainTab.selectTab(this.mainTab.twoDaysTab);
        this.mainTab.defaultTab = this.mainTab.twoDaysTab;
    }

    @Override
    public void showWeekTab(Calendar date) {
        this.mainTab.selectTab(this.mainTab.weekTab);
        this.mainTab.defaultTab = this.mainTab.weekTab;
    }

    @Override
    public void showMonthTab(Calendar date) {
        this.mainTab.selectTab(this.mainTab.monthTab);
        this.mainTab.defaultTab = this.mainTab.monthTab;
    }

    @Override
    public void showScheduleTab() {
        this.mainTab.showScheduleTab();
    }
}
