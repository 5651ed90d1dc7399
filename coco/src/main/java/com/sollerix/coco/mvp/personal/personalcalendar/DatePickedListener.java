/*
 * Receives the date confirmed in a date picker, logs it as an analytics label, and asks the
 * presenter to select that date.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

class DatePickedListener implements DatePicker.DatePickerListener {
    final PersonalCalendarFragment fragment;

    DatePickedListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateConfirmed(DatePicker picker) {
        Calendar date = picker.getSelectedDate();
        // Calendar.MONTH is zero-based, hence the +1. For March 5, MONTH is 2, so the label is 3,
        // the month character, 5 and the day character.
        MobclickAgent.onEvent(fragment.context, "681_PersonalCalendarFragment_DateClick",
                (date.get(Calendar.MONTH) + 1) + "月" + date.get(Calendar.DAY_OF_MONTH) + "日");
        // Whether the info list is at its top is read at confirm time and passed along with the
        // date.
        fragment.presenter.selectDate(date, fragment.infoListView.isAtTop());
    }
}
