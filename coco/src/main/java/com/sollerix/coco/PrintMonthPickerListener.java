/*
 * Month picker callback that stores the picked date in PrintActivity and redraws its print view.
 */
package com.sollerix.coco;

import com.sollerix.coco.view.dialog.picker.MonthPicker;

class PrintMonthPickerListener implements MonthPicker.MonthPickerListener {
    /**
     * This field holds the PrintDatePickerListener, so activity.activity reaches the
     * PrintActivity.
     */
    final PrintDatePickerListener activity;

    PrintMonthPickerListener(PrintDatePickerListener _activity) {
        this.activity = _activity;
    }

    @Override
    public void onPicked(MonthPicker picker) {
        activity.activity.calendar = picker.getDate();
        activity.activity.refreshPrintView();

    }
}
