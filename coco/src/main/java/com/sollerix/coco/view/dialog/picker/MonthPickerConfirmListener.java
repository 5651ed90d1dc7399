/*
 * Closes the month picker and then, if a listener is set, hands the picker to onPicked.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;

class MonthPickerConfirmListener implements View.OnClickListener {
    final MonthPicker picker;

    MonthPickerConfirmListener(MonthPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
        if (picker.listener != null)
            picker.listener.onPicked(picker);
    }
}
