package com.sollerix.coco.utils;

import android.view.View;

/**
 * Reports the clear action as index -1 to the clear listener, then always cancels the dialog.
 */
class NegativeClickListener implements View.OnClickListener {
    final CustomListDialog.ListDialogBuilder builder;
    final CustomListDialog dialog;

    NegativeClickListener(CustomListDialog.ListDialogBuilder builder, CustomListDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.clearListener != null)
            builder.clearListener.onClick(dialog, -1);
        dialog.cancel();
    }
}
