/*
 * Dialog click listener that keeps the PhoneRegClickListener it was built with and does nothing
 * when clicked.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final PhoneRegClickListener dialog;

    NoOpDialogClickListener(final PhoneRegClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
    }
}
