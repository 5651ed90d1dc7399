/*
 * Click handler that forwards a view click to the builder's negativeListener, passing the dialog
 * and BUTTON_POSITIVE as the button code. Nothing happens when that listener is null, and the
 * dialog is not dismissed here.
 */
package com.sollerix.coco.utils;

import android.content.DialogInterface;
import android.view.View;

class AlertPositiveListener implements View.OnClickListener {
    final CustomAlertDialog.AlertBuilder builder;
    final CustomAlertDialog dialog;

    AlertPositiveListener(CustomAlertDialog.AlertBuilder builder, CustomAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
