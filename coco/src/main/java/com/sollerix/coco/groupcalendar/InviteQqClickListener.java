/*
 * Button handler on the group invite screen. It marks the invite as sent, logs a MobclickAgent
 * event and shares the invite through the "qq" channel.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class InviteQqClickListener implements View.OnClickListener {
    final CalendarGroupCreateInvite invite;

    InviteQqClickListener(CalendarGroupCreateInvite invite) {
        this.invite = invite;
    }

    @Override
    public void onClick(View arg0) {
        invite.invited = true;
        MobclickAgent.onEvent(invite, "650_CalendarGroupCreateInvite", "QQ邀请");
        invite.shareInvite("qq");
    }
}
