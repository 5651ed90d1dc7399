/*
 * Handles the ignore choice in a dialog on the latest-schedules fragment. It only logs the
 * analytics event and changes no state.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class LatestIgnoreClickListener implements DialogInterface.OnClickListener{
    final GroupCalendarLatestFragment fragment;

    LatestIgnoreClickListener(GroupCalendarLatestFragment aFragment) {
        fragment = aFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(fragment.context, "623_GroupCalendarViewActivity", "忽略");
    }
}
