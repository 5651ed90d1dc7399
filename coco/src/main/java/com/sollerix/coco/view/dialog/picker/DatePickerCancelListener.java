/*
 * Click handler on a DatePicker's cancel control: it dismisses the picker, then passes the picker
 * to its confirmListener via onDateConfirmed when one is set.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;

class DatePickerCancelListener implements View.OnClickListener {
    final DatePicker picker;

    DatePickerCancelListener(DatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();

        if (picker.confirmListener != null) {
            picker.confirmListener.onDateConfirmed(picker);
        }
    }

}
