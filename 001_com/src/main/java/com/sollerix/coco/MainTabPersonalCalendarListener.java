package com.sollerix.coco;

import com.sollerix.coco.mvp.personal.personalcalendar.PersonalCalendarFragment;

import java.util.Calendar;

class MainTabPersonalCalendarListener implements PersonalCalendarFragment.PersonalCalendarDateListener {

    final MainTab mainTab;

    MainTabPersonalCalendarListener(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    public void onDayDateChosen(Calendar date) {
        MainTab.access$8500(this.mainTab, this.mainTab.dayViewIndex);
        this.mainTab.currentViewIndex = this.mainTab.dayViewIndex;
    }

    @Override
    public void onWeekDateChosen(Calendar date) {
        MainTab.access$8500(this.mainTab, this.mainTab.weekViewIndex);
        this.mainTab.currentViewIndex = this.mainTab.weekViewIndex;
    }

    @Override
    public void onMonthDateChosen(Calendar date) {
        MainTab.access$8500(this.mainTab, this.mainTab.monthViewIndex);
        this.mainTab.currentViewIndex = this.mainTab.monthViewIndex;
    }

    @Override
    public void onYearDateChosen(Calendar date) {
        MainTab.access$8500(this.mainTab, this.mainTab.personalMonthIndex);
        this.mainTab.currentViewIndex = this.mainTab.personalMonthIndex;
    }

    @Override
    public void onRefreshRequested() {
        this.mainTab.showScheduleTab();
    }
}
