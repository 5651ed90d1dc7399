/*
 * Empty handler for the confirm button of the invalid-number dialog in
 * ModifyPhoneNumClickListener, so pressing that button runs no code of its own.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class ModifyPhoneNoopDialogListener implements DialogInterface.OnClickListener {
    final ModifyPhoneNumClickListener listener;

    ModifyPhoneNoopDialogListener(ModifyPhoneNumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
