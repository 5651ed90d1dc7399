/*
 * Click handler for a CustomListDialog button. If the builder has a positiveListener, it is called
 * with the dialog and BUTTON_POSITIVE, and the dialog is always cancelled afterwards.
 */
package com.sollerix.coco.utils;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final CustomListDialog.ListBuilder builder;
    final CustomListDialog dialog;

    PositiveClickListener(CustomListDialog.ListBuilder builder, CustomListDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null listener is skipped, so a dialog built without one still closes on click.
        if (builder.positiveListener != null)
            builder.positiveListener.onClick(dialog,
                    DialogInterface.BUTTON_POSITIVE);
        dialog.cancel();
    }
}
