/*
 * The empty onClick means pressing a button wired to this listener runs no code of its own beyond
 * the dialog's own handling.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class ModifyPhoneCancelDialogListener implements DialogInterface.OnClickListener {
    final ModifyPhoneNumActivity activity;

    ModifyPhoneCancelDialogListener(ModifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
