/*
 * Positive button of the invite-done dialog: opens the group calendar through the host listener's
 * own host activity, then logs the enter-calendar event.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class EnterCalendarClickListener implements DialogInterface.OnClickListener {
    final InviteDoneClickListener host;

    EnterCalendarClickListener(InviteDoneClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.host.openGroupCalendar();
        MobclickAgent.onEvent(host.host, "611_CalendarGroupCreateInvitey", "进入日历");
    }
}
