package com.sollerix.coco;

import com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment;

import java.util.Calendar;

/**
 * Each callback selects a MainTab tab and stores it as defaultTab. The Calendar argument is
 * ignored.
 */
class CalendarMonthSelectListener implements PersonalCalendarMonthFragment.PersonalCalendarMonthDateListener {
    final MainTab.ActionReceiver owner;

    CalendarMonthSelectListener(MainTab.ActionReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onAddEvent(Calendar date) {
        // Mapping: add goes to weekTabB, create to weekTabC, edit to weekTab, and delete to
        // personalTab.
        MainTab.selectTabView(owner.outer, owner.outer.weekTabB);
        owner.outer.defaultTab = owner.outer.weekTabB;
    }

    @Override
    public void onCreateEvent(Calendar date) {
        MainTab.selectTabView(owner.outer, owner.outer.weekTabC);
        owner.outer.defaultTab = owner.outer.weekTabC;
    }

    @Override
    public void onEditEvent(Calendar date) {
        MainTab.selectTabView(owner.outer, owner.outer.weekTab);
        owner.outer.defaultTab = owner.outer.weekTab;
    }

    @Override
    public void onDeleteEvent(Calendar date) {
        MainTab.selectTabView(owner.outer, owner.outer.personalTab);
        owner.outer.defaultTab = owner.outer.personalTab;
    }

    @Override
    public void onDismissMenu() {
        // Dismissing the menu leaves defaultTab unchanged.
        owner.outer.showScheduleTab();
    }
}
