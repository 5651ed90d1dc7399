/*
 * Reacts to a tap on a month-grid cell. It logs the picked date, hands it to the presenter to set
 * and load, and logs a second event naming the month grid.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

class DateSelectListener implements com.sollerix.coco.nd.MonthView.DateChangedListener {
    final PersonalCalendarFragment fragment;

    DateSelectListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Calendar date, boolean immediate) {
        // The label is the one-based month and the day, as in the date-picker listener, so both
        // taps report under the same event id.
        MobclickAgent.onEvent(fragment.context, "681_PersonalCalendarFragment_DateClick",
                (date.get(Calendar.MONTH) + 1) + "月" + date.get(Calendar.DAY_OF_MONTH) + "日");
        // The immediate flag from the month view is passed through unchanged.
        fragment.presenter.setDateAndLoad(date, immediate);
        MobclickAgent.onEvent(fragment.context, "600_MyListFragment", "月视图格子");
    }
}
