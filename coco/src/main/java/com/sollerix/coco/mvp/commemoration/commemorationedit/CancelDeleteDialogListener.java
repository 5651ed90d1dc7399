/*
 * Negative button of the single-delete dialog; it keeps its DeleteClickListener owner but does
 * nothing on click, so the commemoration is kept.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import android.content.DialogInterface;

class CancelDeleteDialogListener implements DialogInterface.OnClickListener {

    final DeleteClickListener owner;

    CancelDeleteDialogListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 此处点击回调什么也不用做
    }
}
