/*
 * Dialog button handler that logs leaving the join-way change without confirming, then finishes
 * the activity whatever button index is passed.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class JoinWayCancelListener implements DialogInterface.OnClickListener {
    final GroupJoinWayActivity activity;

    JoinWayCancelListener(GroupJoinWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(this.activity, "650_GroupJoinWayActivity", "无确定点击行为");
        this.activity.finish();
    }
}
