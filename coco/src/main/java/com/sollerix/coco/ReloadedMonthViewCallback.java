package com.sollerix.coco;

import com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment;

import java.util.Calendar;

/**
 * Each callback selects a MainTab tab and stores it as defaultTab. The Calendar argument is
 * ignored.
 */
class ReloadedMonthViewCallback implements PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener {
    final MainTab.ActionReceiver owner;

    ReloadedMonthViewCallback(MainTab.ActionReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void showThreeDaysTab(Calendar date) {
        owner.outer.selectTab(owner.outer.threeDaysTab);
        owner.outer.defaultTab = owner.outer.threeDaysTab;
    }

    @Override
    public void showTwoDaysTab(Calendar date) {
        owner.outer.selectTab(owner.outer.twoDaysTab);
        owner.outer.defaultTab = owner.outer.twoDaysTab;
    }

    @Override
    public void showWeekTab(Calendar date) {
        owner.outer.selectTab(owner.outer.weekTab);
        owner.outer.defaultTab = owner.outer.weekTab;
    }

    @Override
    public void showPersonalTab(Calendar date) {
        owner.outer.selectTab(owner.outer.personalTab);
        owner.outer.defaultTab = owner.outer.personalTab;
    }

    @Override
    public void showScheduleTab() {
        owner.outer.showScheduleTab();
    }
}
