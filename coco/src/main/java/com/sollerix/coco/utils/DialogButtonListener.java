/*
 * Click handler for a CustomAlertDialog button. It passes the click to the builder's positive
 * listener, if one is set, and then cancels the dialog.
 */
package com.sollerix.coco.utils;

import android.view.View;

class DialogButtonListener implements View.OnClickListener {
    final CustomAlertDialog.AlertBuilder callback;
    final CustomAlertDialog dialog;

    DialogButtonListener(CustomAlertDialog.AlertBuilder builder, CustomAlertDialog dialog) {
        this.callback = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(this.callback.positiveListener != null) {
            // -1 identifies the positive button
            this.callback.positiveListener.onClick(this.dialog, -1);
        }

        // Cancel runs even when there is no listener.
        this.dialog.cancel();
    }
}
