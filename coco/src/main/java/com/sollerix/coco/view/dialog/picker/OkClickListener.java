/*
 * Confirms a TimePicker by dismissing it first and then calling the picked listener, if one is
 * set, with the picker itself.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;

class OkClickListener implements View.OnClickListener {

    final TimePicker picker;

    OkClickListener(TimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
        if (picker.listener != null) {
            picker.listener.onPicked(picker);
        }
    }
}
