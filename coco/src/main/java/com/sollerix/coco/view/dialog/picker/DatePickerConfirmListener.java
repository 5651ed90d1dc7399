/*
 * Click handler on a DatePicker's confirm control: it dismisses the picker, then passes the picker
 * to its changeListener via onDateChanged when one is set.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;

class DatePickerConfirmListener implements View.OnClickListener {
    final DatePicker picker;

    DatePickerConfirmListener(DatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();

        if (picker.changeListener != null) {
            picker.changeListener.onDateChanged(picker);
        }

    }
}
