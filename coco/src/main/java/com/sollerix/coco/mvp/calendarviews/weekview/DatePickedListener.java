/*
 * Applies a date confirmed in the picker to the week view. It updates selectedDate, reloads events
 * only when the month changes, and then moves the week view, header, title and ad views to the new
 * date.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

class DatePickedListener implements DatePicker.DatePickerListener {
    final DatePickerClickListener outer;

    DatePickedListener(DatePickerClickListener datePickerClickListener) {
        this.outer = datePickerClickListener;
    }

    @Override
    public void onDateConfirmed(DatePicker datePicker) {
        Calendar formerSelectedDate = outer.fragment.selectedDate;
        outer.fragment.selectedDate = datePicker.getSelectedDate();
        // A reload happens only across a month boundary: going from Mar 30 to Apr 2 reloads
        // events, while going from Mar 2 to Mar 30 does not.
        if (!DateUtils.isSameMonth(formerSelectedDate, outer.fragment.selectedDate)) {
            outer.fragment.loadEvents();
        }
        outer.fragment.weekView.goToDate(outer.fragment.selectedDate);
        outer.fragment.headerView.onCalendarChanged(outer.fragment.selectedDate);
        outer.fragment.titleText.setText(outer.fragment.monthFormat.format(outer.fragment.selectedDate.getTime()));
        outer.fragment.refreshAdViews();
    }
}
