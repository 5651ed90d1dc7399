/*
 * On confirmation, takes the Calendar the DatePicker reports as selected and passes it to
 * jumpToDate on the fragment's presenter. The picker arrives with the callback, so it need not be
 * stored.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

class DatePickedListener implements com.sollerix.coco.view.dialog.picker.DatePicker.DatePickerListener {
    final PersonalCalendarMonthFragment fragment;

    DatePickedListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateConfirmed(DatePicker picker) {
        Calendar calendar = picker.getSelectedDate();
        fragment.presenter.jumpToDate(calendar);
    }
}
