/*
 * Updates the QuickDatePicker's calendar and then its time texts, in that order, whenever the hour
 * wheel turns.
 */
package com.sollerix.coco.view.dialog.picker;

class HourChangeListener implements OnWheelChangedListener{
    final QuickDatePicker picker;

    HourChangeListener(QuickDatePicker picker){
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateCalendar();
        picker.refreshTimeTexts();
    }
}
