/*
 * Reacts to a date tap in the week strip. It logs the date, asks the presenter to scroll to it,
 * and logs a second event naming the week grid.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

class WeekDateSelectListener implements com.sollerix.coco.nd.WeekView.OnDateChangeListener {
    final PersonalCalendarFragment fragment;

    WeekDateSelectListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Calendar date, boolean immediate) {
        // Same label format as the month listener: the one-based month, then the day of month.
        MobclickAgent.onEvent(fragment.context, "681_PersonalCalendarFragment_DateClick",
                (date.get(Calendar.MONTH) + 1) + "月" + date.get(Calendar.DAY_OF_MONTH) + "日");
        // Unlike the month-grid listener, which calls setDateAndLoad, a week tap calls
        // scrollToDate, passing the immediate flag through.
        fragment.presenter.scrollToDate(date, immediate);
        MobclickAgent.onEvent(fragment.context, "600_MyListFragment", "周视图格子");
    }
}
