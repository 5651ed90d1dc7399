/*
 * Handles the Done button of the group-create invite screen and logs an analytics event first.
 * When no guide dialog is wanted, the screen returns RESULT_OK and closes. If someone was invited,
 * the group calendar opens. Otherwise the user is asked to confirm, through a two-button dialog.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Activity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class InviteDoneClickListener implements View.OnClickListener {

    final CalendarGroupCreateInvite host;

    InviteDoneClickListener(CalendarGroupCreateInvite host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(host, "650_CalendarGroupCreateInvite", "完成");
        if (!host.showGuideDialog) {
            host.setResult(Activity.RESULT_OK);
            host.finish();
        } else if (host.invited) {
            host.openGroupCalendar();
        } else {
            // Both buttons receive this listener, so they can reach the host activity when they
            // act.
            CustomDialog.Builder builder = new CustomDialog.Builder(host);
            builder.setTitle(R.string.tips);
            builder.setMessage("只有1位成员的共享日历，将可能在后续版本中不被保留。建议您现在邀请，或尽快通过共享日历资料页邀请成员。");
            builder.setPositiveButton("进入日历", new EnterCalendarClickListener(this));
            builder.setNegativeButton("我再想想", new ThinkAgainClickListener(this));
            builder.create().show();
        }
    }
}
