/*
 * Positive-button click handler for a CustomDialog: it calls the builder's positiveListener, if
 * one is set, with BUTTON_POSITIVE, then cancels the dialog either way.
 */
package com.sollerix.coco.view;

import android.content.DialogInterface;
import android.view.View;

class DialogPositiveClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    DialogPositiveClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, not when the dialog is built.
        if (builder.positiveListener != null)
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.cancel();
    }
}
