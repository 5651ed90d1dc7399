package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import android.content.DialogInterface;

/**
 * Closes the confirmation without clearing anything.
 */
class DismissClickListener implements DialogInterface.OnClickListener{
    final ClearTrashClickListener2 owner;

    public DismissClickListener(ClearTrashClickListener2 clearTrashClickListener2) {
        owner = clearTrashClickListener2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
