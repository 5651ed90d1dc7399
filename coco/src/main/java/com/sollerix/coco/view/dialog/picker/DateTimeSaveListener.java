/*
 * Copies the wheels' current values into the picker's fields, closes the dialog, then notifies the
 * optional listener.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;

class DateTimeSaveListener implements View.OnClickListener {
    final DateTimePicker picker;

    DateTimeSaveListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // The fields are written before dismiss and the callback, so onPicked sees the values just
        // chosen.
        picker.year = picker.getYear();
        picker.month = picker.getMonth();
        picker.day = picker.getDay();
        picker.hour = picker.getHour();
        picker.minute = picker.getMinute();
        picker.dismiss();
        if (picker.listener != null)
            picker.listener.onPicked(picker);

    }
}
