/*
 * Wheel listener that only refreshes the DatePicker's weekday labels whenever the wheel it is
 * attached to changes.
 */
package com.sollerix.coco.view.dialog.picker;

class DatePickerRefreshListener implements OnWheelChangedListener {
    final DatePicker picker;

    DatePickerRefreshListener(DatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateWeekdayLabels();
    }
}
