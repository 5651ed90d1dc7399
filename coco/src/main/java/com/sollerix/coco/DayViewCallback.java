package com.sollerix.coco;

import com.sollerix.coco.mvp.personal.personalcalendar.PersonalCalendarFragment;

import java.util.Calendar;

class DayViewCallback implements PersonalCalendarFragment.PersonalCalendarDateListener {

    final MainTab mainTab;

    DayViewCallback(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    public void onAddScheduleClicked(Calendar date) {
        this.mainTab.selectTab(this.mainTab.threeDaysTab);
        this.mainTab.defaultTab = this.mainTab.threeDaysTab;
    }

    @Override
    public void onEditScheduleClicked(Calendar date) {
        this.mainTab.selectTab(this.mainTab.twoDaysTab);
        this.mainTab.defaultTab = this.mainTab.twoDaysTab;
    }

    @Override
    public void onDeleteScheduleClicked(Calendar date) {
        this.mainTab.selectTab(this.mainTab.weekTab);
        this.mainTab.defaultTab = this.mainTab.weekTab;
    }

    @Override
    public void onDateSelected(Calendar date) {
        this.mainTab.selectTab(this.mainTab.monthTab);
        this.mainTab.defaultTab = this.mainTab.monthTab;
    }

    @Override
    public void onTodayClicked() {
        this.mainTab.showScheduleTab();
    }
}
