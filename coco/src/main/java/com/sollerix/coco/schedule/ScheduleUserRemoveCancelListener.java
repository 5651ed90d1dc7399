/*
 * Cancel-button handler of the remove-participant dialog; it only records an analytics event and
 * changes no list or server state.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class ScheduleUserRemoveCancelListener implements DialogInterface.OnClickListener {
    final ScheduleUserListActivity activity;
    ScheduleUserRemoveCancelListener(ScheduleUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(activity, "640_ScheduleUserListActivity", "移除-取消");
    }
}
