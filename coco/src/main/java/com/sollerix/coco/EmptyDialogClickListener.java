/*
 * Dialog click handler whose body is empty, so choosing its button runs no code here; it only
 * keeps the owning listener.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final SetupDefaultAlarmClickListener owner;

    EmptyDialogClickListener(SetupDefaultAlarmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
