/*
 * Closes a QuickDatePicker after reapplying its stored date and time; a negative hour or minute
 * marks the picker all-day, while both zero or above clear that flag.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final QuickDatePicker picker;

    CancelClickListener(QuickDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.hour >= 0 && picker.minute >= 0) {
            picker.isAllDay = false;
        }
        else {
            picker.isAllDay = true;
        }
        picker.setDate(picker.year, picker.month, picker.day, picker.hour, picker.minute);
        picker.dismiss();
    }
}
