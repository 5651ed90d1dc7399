/*
 * Click handler that forwards a view click to the builder's positiveListener, passing the dialog
 * and BUTTON_POSITIVE. It does nothing when that listener is null, and it leaves the dialog open.
 */
package com.sollerix.coco.utils;

import android.content.DialogInterface;
import android.view.View;

class AlertNeutralListener implements View.OnClickListener {
    final CustomAlertDialog.AlertBuilder builder;
    final CustomAlertDialog dialog;

    AlertNeutralListener(CustomAlertDialog.AlertBuilder builder, CustomAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
