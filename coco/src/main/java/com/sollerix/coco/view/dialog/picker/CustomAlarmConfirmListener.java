/*
 * Click handler that closes a CustomAlarmDialog and then hands the dialog's computed alarm minutes
 * to its listener, if one is set.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;

class CustomAlarmConfirmListener implements View.OnClickListener {
    final CustomAlarmDialog dialog;

    CustomAlarmConfirmListener(CustomAlarmDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // With no listener set, confirming only closes the dialog.
        if (dialog.listener != null) {
            dialog.listener.onAlarmChanged(dialog.getAlarmMinutes());
        }
    }
}
