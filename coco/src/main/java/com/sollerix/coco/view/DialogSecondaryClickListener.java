/*
 * Click handler that calls the builder's negativeListener, if one is set, with the BUTTON_POSITIVE
 * code, then cancels the dialog either way.
 */
package com.sollerix.coco.view;

import android.content.DialogInterface;
import android.view.View;

class DialogSecondaryClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    DialogSecondaryClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled only after the listener returns, so the listener still sees the
        // dialog open.
        if (builder.negativeListener != null)
            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.cancel();
    }
}
