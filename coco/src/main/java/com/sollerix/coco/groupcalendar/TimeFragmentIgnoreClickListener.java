/*
 * Dialog button handler that only logs an analytics event, under the same event id the
 * apply-manager button uses, and takes no other action.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class TimeFragmentIgnoreClickListener implements DialogInterface.OnClickListener {
    final GroupCalendarTimeFragment fragment;
    TimeFragmentIgnoreClickListener(GroupCalendarTimeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(fragment.context, "623_GroupCalendarViewActivity",
                "忽略");
    }
}
