package com.sollerix.coco.groupcalendar;

import com.sollerix.coco.view.dialog.picker.DatePicker;

/**
 * Applies a date chosen in the picker to the fragment, routing by whether the calendar shows a
 * list or a grid.
 */
class DatePickedListener implements DatePicker.DatePickerListener {
    final DatePickerClickListener owner;

    DatePickedListener(DatePickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDatePicked(DatePicker picker) {
        // List mode takes the access$5900 path; other modes select the date through selectDate
        // with both flags true.
        if (this.owner.fragment.calendarView.isListMode()) {
            GroupCalendarViewFragment.access$5900(this.owner.fragment, picker.getDate(), true);
        } else {
            this.owner.fragment.selectDate(picker.getDate(), true, true);
        }
    }
}
