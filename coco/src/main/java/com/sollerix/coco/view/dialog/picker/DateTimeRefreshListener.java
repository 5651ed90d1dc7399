/*
 * Wheel listener that only recomputes the picker's weekday label after an attached wheel changes,
 * leaving adapters and selection untouched.
 */
package com.sollerix.coco.view.dialog.picker;

class DateTimeRefreshListener implements OnWheelChangedListener {
    final DateTimePicker picker;

    DateTimeRefreshListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateWeekLabel();
    }
}
