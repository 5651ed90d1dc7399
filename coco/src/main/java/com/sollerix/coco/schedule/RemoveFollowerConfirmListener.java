/*
 * Confirm-button handler of the remove-participant dialog: it logs an analytics event and starts
 * RemoveFollowerTask for the chosen user.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.ScheduleUser;

class RemoveFollowerConfirmListener implements DialogInterface.OnClickListener {
    final ScheduleUserListActivity activity;
    final ScheduleUser user;
    final int position;
    RemoveFollowerConfirmListener(ScheduleUserListActivity activity, ScheduleUser user, int position) {
        this.activity=activity;
        this.user=user;
        this.position=position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(activity, "640_ScheduleUserListActivity", "移除-确定");
        // The listener passes itself, so the task reads the activity, user and position from it;
        // which button was pressed is not checked.
        new RemoveFollowerTask(this, activity).setTitle("操作中...").execute(new Void[0]);
    }
}
