/*
 * Negative button of the invite-done dialog: it only logs the think-again analytics event and
 * opens nothing.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class ThinkAgainClickListener implements DialogInterface.OnClickListener {
    final InviteDoneClickListener host;

    ThinkAgainClickListener(InviteDoneClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(host.host, "611_CalendarGroupCreateInvitey", "我再想想");
    }
}
