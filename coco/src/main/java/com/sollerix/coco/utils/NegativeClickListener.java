/*
 * Click handler for a CustomListDialog button. It keeps the builder, to reach its optional
 * positiveListener, and the dialog that is passed to that listener and then cancelled.
 */
package com.sollerix.coco.utils;

import android.view.View;

/**
 * Reports BUTTON_POSITIVE (-1) to the positive listener, then always cancels the dialog.
 */
class NegativeClickListener implements View.OnClickListener {
    final CustomListDialog.ListBuilder builder;
    final CustomListDialog dialog;

    NegativeClickListener(CustomListDialog.ListBuilder builder, CustomListDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The positive listener is optional; the cancel below runs whether or not it exists.
        if (builder.positiveListener != null)
            builder.positiveListener.onClick(dialog, -1);
        dialog.cancel();
    }
}
