package com.sollerix.coco;

import com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment;

import java.util.Calendar;

class MainTabMonthCalendarCallback implements PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener {

    final MainTab mainTab;

    MainTabMonthCalendarCallback(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void onDayDateChosen(Calendar date) {
        MainTab.access$8500(this.mainTab, this.mainTab.dayViewIndex);
        this.mainTab.currentViewIndex = this.mainTab.dayViewIndex;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void onWeekDateChosen(Calendar date) {
        MainTab.access$8500(this.mainTab, this.mainTab.weekViewIndex);
        this.mainTab.currentViewIndex = this.mainTab.weekViewIndex;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void onMonthDateChosen(Calendar date) {
        MainTab.access$8500(this.mainTab, this.mainTab.monthViewIndex);
        this.mainTab.currentViewIndex = this.mainTab.monthViewIndex;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void onYearDateChosen(Calendar date) {
        MainTab.access$8500(this.mainTab, this.mainTab.personalCalendarIndex);
        this.mainTab.currentViewIndex = this.mainTab.personalCalendarIndex;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void onRefreshRequested() {
        this.mainTab.showScheduleTab();
    }
}
