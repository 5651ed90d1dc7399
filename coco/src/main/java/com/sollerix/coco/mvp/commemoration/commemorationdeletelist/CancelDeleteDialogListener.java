/*
 * Negative-button handler for the bulk delete dialog; it does nothing, so the selection and the
 * stored data stay as they were.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import android.content.DialogInterface;

class CancelDeleteDialogListener implements DialogInterface.OnClickListener {

    final CommemorationDeleteListActivity activity;

    CancelDeleteDialogListener(CommemorationDeleteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 此处空白点击回调，其实什么也不用做
    }
}
