/*
 * Positive-button handler for a custom list dialog. It first calls the builder's positiveListener,
 * if one is set, with BUTTON_POSITIVE, and then always cancels the dialog.
 */
package com.sollerix.coco.utils;

import android.content.DialogInterface;
import android.view.View;

class ListDialogPositiveListener implements View.OnClickListener {
    final CustomListDialog.ListBuilder builder;
    final CustomListDialog dialog;

    ListDialogPositiveListener(CustomListDialog.ListBuilder builder, CustomListDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        dialog.cancel();
    }
}
