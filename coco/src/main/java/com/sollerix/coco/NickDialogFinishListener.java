/*
 * When a button of the nickname dialog is clicked, NickActivity is closed, whichever button it
 * was.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

/**
 * 改昵称对话框按钮点击
 */
class NickDialogFinishListener implements DialogInterface.OnClickListener {
    final NickActivity activity;

    NickDialogFinishListener(NickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
