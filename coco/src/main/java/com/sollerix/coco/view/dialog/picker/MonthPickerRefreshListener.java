/*
 * Wheel listener that only refreshes the month picker's weekday labels whenever an attached wheel
 * changes.
 */
package com.sollerix.coco.view.dialog.picker;

class MonthPickerRefreshListener implements OnWheelChangedListener {
    final MonthPicker picker;

    MonthPickerRefreshListener(MonthPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateWeekdayLabels();
    }
}
