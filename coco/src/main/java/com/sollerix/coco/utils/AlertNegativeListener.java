/*
 * Click handler for a custom alert dialog's negative button. It reads the builder's
 * negativeListener on each click and, if one is set, reports BUTTON_NEGATIVE with the dialog. It
 * never dismisses the dialog itself.
 */
package com.sollerix.coco.utils;

import android.content.DialogInterface;
import android.view.View;

class AlertNegativeListener implements View.OnClickListener {
    final CustomAlertDialog.AlertBuilder builder;
    final CustomAlertDialog dialog;

    AlertNegativeListener(CustomAlertDialog.AlertBuilder builder, CustomAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
