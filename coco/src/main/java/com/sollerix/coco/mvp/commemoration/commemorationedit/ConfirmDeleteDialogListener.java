/*
 * Positive button of the single-delete dialog: it reaches the activity through its
 * DeleteClickListener owner, asks the presenter to delete the commemoration, then logs the
 * confirmation with MobclickAgent.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class ConfirmDeleteDialogListener implements DialogInterface.OnClickListener {

    final DeleteClickListener owner;

    ConfirmDeleteDialogListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.presenter.deleteCommemoration();
        MobclickAgent.onEvent(owner.activity,"693_CommemorationEditActivity", "确认删除");
    }
}
