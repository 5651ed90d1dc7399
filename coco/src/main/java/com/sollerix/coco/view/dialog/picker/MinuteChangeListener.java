/*
 * Updates the QuickDatePicker's calendar and then its time texts, in that order, whenever the
 * minute wheel turns.
 */
package com.sollerix.coco.view.dialog.picker;

class MinuteChangeListener implements OnWheelChangedListener {
    final QuickDatePicker picker;

    MinuteChangeListener(QuickDatePicker picker){
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateCalendar();
        picker.refreshTimeTexts();
    }
}
