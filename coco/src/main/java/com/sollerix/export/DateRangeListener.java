/*
 * Picker callback that, once a range is picked, takes the start and end calendars and hands them
 * to the export activity, which validates and shows the range.
 */
package com.sollerix.export;

import com.sollerix.coco.view.dialog.picker.QuickDatePicker;

import java.util.Calendar;

class DateRangeListener implements QuickDatePicker.QuickDatePickerListener {

    final ChooseTimeExportActivity activity;
    final QuickDatePicker picker;

    DateRangeListener(ChooseTimeExportActivity activity, QuickDatePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onPicked(QuickDatePicker picker) {
        // Both calendars come from the picker stored at construction, not from the callback
        // argument.
        Calendar startDate = this.picker.getStartCalendar(), endDate = this.picker.getEndCalendar();
        activity.validateAndShowRange(startDate, endDate);
    }

}
