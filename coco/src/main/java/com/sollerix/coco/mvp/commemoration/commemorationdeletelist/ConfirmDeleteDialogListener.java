/*
 * Positive-button handler for the bulk delete dialog: it tells the presenter to delete every
 * checked item, then logs an analytics event with MobclickAgent.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class ConfirmDeleteDialogListener implements DialogInterface.OnClickListener {

    final CommemorationDeleteListActivity activity;

    ConfirmDeleteDialogListener(CommemorationDeleteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.deleteSelected();
        // Logged after the delete call, so the event marks a confirmed deletion.
        MobclickAgent.onEvent(activity,"693_CommemorationDeleteListActivity", "删除");
    }
}
