package com.sollerix.coco;

import com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment;

import java.util.Calendar;

class MonthViewCallback implements PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener {

    final MainTab mainTab;

    MonthViewCallback(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void showThreeDaysTab(Calendar date) {
        this.mainTab.selectTab(this.mainTab.threeDaysTab);
        this.mainTab.defaultTab = this.mainTab.threeDaysTab;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void showTwoDaysTab(Calendar date) {
        this.mainTab.selectTab(this.mainTab.twoDaysTab);
        this.mainTab.defaultTab = this.mainTab.twoDaysTab;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void showWeekTab(Calendar date) {
        this.mainTab.selectTab(this.mainTab.weekTab);
        this.mainTab.defaultTab = this.mainTab.weekTab;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void showPersonalTab(Calendar date) {
        this.mainTab.selectTab(this.mainTab.personalTab);
        this.mainTab.defaultTab = this.mainTab.personalTab;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void showScheduleTab() {
        this.mainTab.showScheduleTab();
    }
}
