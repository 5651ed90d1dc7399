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
    public void onAddEvent(Calendar date) {
        // Mapping: add goes to threeDaysTab, create to twoDaysTab, edit to weekTab, and delete to
        // personalTab.
        owner.outer.selectTab(owner.outer.threeDaysTab);
        owner.outer.defaultTab = owner.outer.threeDaysTab;
    }

    @Override
    public void onCreateEvent(Calendar date) {
        owner.outer.selectTab(owner.outer.twoDaysTab);
        owner.outer.defaultTab = owner.outer.twoDaysTab;
    }

    @Override
    public void onEditEvent(Calendar date) {
        owner.outer.selectTab(owner.outer.weekTab);
        owner.outer.defaultTab = owner.outer.weekTab;
    }

    @Override
    public void onDeleteEvent(Calendar date) {
        owner.outer.selectTab(owner.outer.personalTab);
        owner.outer.defaultTab = owner.outer.personalTab;
    }

    @Override
    public void onDismissMenu() {
        // Dismissing the menu leaves defaultTab unchanged.
        owner.outer.showScheduleTab();
    }
}
