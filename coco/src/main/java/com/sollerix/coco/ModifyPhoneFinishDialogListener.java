/*
 * Finishes ModifyPhoneNumActivity whichever button it is attached to, because the which argument
 * is not checked.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class ModifyPhoneFinishDialogListener implements DialogInterface.OnClickListener {
    final ModifyPhoneNumActivity activity;

    ModifyPhoneFinishDialogListener(ModifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
