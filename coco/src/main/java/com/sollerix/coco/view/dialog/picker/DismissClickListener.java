/*
 * Closes the TimePicker when its view is tapped, without calling the picked listener.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

    final TimePicker picker;

    DismissClickListener(TimePicker picker){
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
    }
}
