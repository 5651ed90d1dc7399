/*
 * Negative-button click handler for a CustomDialog: it calls the builder's negativeListener, if
 * one is set, with BUTTON_NEGATIVE, then cancels the dialog either way.
 */
package com.sollerix.coco.view;

import android.content.DialogInterface;
import android.view.View;

class DialogNegativeClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    DialogNegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, not when the dialog is built.
        if (builder.negativeListener != null)
            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        dialog.cancel();
    }
}
