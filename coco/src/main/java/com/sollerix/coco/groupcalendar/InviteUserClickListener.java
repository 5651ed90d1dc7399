/*
 * On click, marks the activity as having invited someone, opens the invite screen with the
 * calendar id under "id", and logs an analytics event.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.InviteUser;

class InviteUserClickListener implements View.OnClickListener {

    final CalendarGroupCreateInvite activity;

    InviteUserClickListener(CalendarGroupCreateInvite activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before the invite screen starts.
        activity.invited = true;
        Intent intent = new Intent(activity, InviteUser.class);
        intent.putExtra("id", this.activity.calendarId);
        this.activity.startActivity(intent);
        MobclickAgent.onEvent(this.activity, "650_CalendarGroupCreateInvite", "365账号邀请");
    }
}
