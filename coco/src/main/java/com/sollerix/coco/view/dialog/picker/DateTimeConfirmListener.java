/*
 * Commits the picker's stored date and time fields and closes the dialog, marking the result
 * date-only when no time was set.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;

class DateTimeConfirmListener implements View.OnClickListener {
    final DateTimePicker picker;

    DateTimeConfirmListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // A negative hour or minute means the time is unset, so the result becomes date-only.
        if (picker.hour >= 0 && picker.minute >= 0)
            picker.dateOnly = false;
        else
            picker.dateOnly = true;
        picker.setDateTime(picker.year, picker.month, picker.day, picker.hour, picker.minute);
        picker.dismiss();
    }
}
