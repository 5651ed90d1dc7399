/*
 * Dialog button handler that logs an analytics event on the owning time fragment's context and
 * then calls the fragment's requestAdmin.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class ApplyManagerClickListener implements DialogInterface.OnClickListener {
    final GroupCalendarTimeFragment fragment;
    ApplyManagerClickListener(GroupCalendarTimeFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(fragment.context, "623_GroupCalendarViewActivity",
                "申请管理员");
        fragment.requestAdmin();
    }
}
