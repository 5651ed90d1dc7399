/*
 * Negative-button handler for a custom list dialog. It calls the builder's negativeListener, if
 * set, with BUTTON_NEGATIVE, then cancels the dialog whether or not a listener exists.
 */
package com.sollerix.coco.utils;

import android.content.DialogInterface;
import android.view.View;

class ListDialogNegativeListener implements View.OnClickListener {
    final CustomListDialog.ListBuilder builder;
    final CustomListDialog dialog;

    ListDialogNegativeListener(CustomListDialog.ListBuilder builder, CustomListDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.cancel();
    }
}
