package com.sollerix.coco;

import com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment;

import java.util.Calendar;

class MonthViewCallback implements PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener {

    final MainTab mainTab;

    MonthViewCallback(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void onAddEvent(Calendar date) {
        this.mainTab.selectTab(this.mainTab.threeDaysTab);
        this.mainTab.defaultTab = this.mainTab.threeDaysTab;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void onCreateEvent(Calendar date) {
        this.mainTab.selectTab(this.mainTab.twoDaysTab);
        this.mainTab.defaultTab = this.mainTab.twoDaysTab;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void onEditEvent(Calendar date) {
        this.mainTab.selectTab(this.mainTab.weekTab);
        this.mainTab.defaultTab = this.mainTab.weekTab;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void onDeleteEvent(Calendar date) {
        this.mainTab.selectTab(this.mainTab.personalTab);
        this.mainTab.defaultTab = this.mainTab.personalTab;
    }

    @Override // com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener
    public void onDismissMenu() {
        this.mainTab.showScheduleTab();
    }
}
