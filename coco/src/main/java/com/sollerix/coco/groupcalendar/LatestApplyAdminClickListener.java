/*
 * Dialog button handler on the latest-schedules fragment. It holds only the fragment, whose
 * context is used for analytics and whose requestAdmin sends the request.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class LatestApplyAdminClickListener implements DialogInterface.OnClickListener{
    final GroupCalendarLatestFragment fragment;

    LatestApplyAdminClickListener(GroupCalendarLatestFragment aFragment) {
        fragment = aFragment;
    }

    /**
     * Logs the analytics event first, then sends the manager request through requestAdmin.
     */
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(fragment.context, "623_GroupCalendarViewActivity", "申请管理员");
        fragment.requestAdmin();
    }
}
