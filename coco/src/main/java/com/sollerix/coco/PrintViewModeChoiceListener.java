/*
 * Stores the mode found in viewModeValues at the chosen index, applies it, and then dismisses the
 * dialog, because a single-choice list does not close on its own.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

// select view mode
class PrintViewModeChoiceListener implements DialogInterface.OnClickListener {
    final PrintViewModeClickListener listener;

    PrintViewModeChoiceListener(PrintViewModeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.viewMode = PrintActivity.viewModeValues[which];
        listener.activity.applyViewMode();
        dialog.dismiss();
    }
}
