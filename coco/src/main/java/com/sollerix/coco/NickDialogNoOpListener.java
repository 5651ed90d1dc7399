/*
 * Gives a nickname dialog button an empty click handler. The click does nothing here, and
 * NickActivity stays open.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

/**
 * 改昵称对话框按钮点击
 */
class NickDialogNoOpListener implements DialogInterface.OnClickListener {
    final NickActivity activity;

    NickDialogNoOpListener(NickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }
}
