/*
 * Logs the tap, then opens the group calendar a followed schedule came from. It does nothing
 * further when schedule2's scid is zero or negative.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.groupcalendar.GroupCalendarActivity;

class SourceCalendarClickListener implements View.OnClickListener {
    final FollowSchedulePreviewActivity activity;

    SourceCalendarClickListener(FollowSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "640_FollowSchedulePreviewActivity", "查看来源日历");
        if (activity.schedule2.getScid() > 0) {
            Intent intent = new Intent(activity, GroupCalendarActivity.class);
            intent.putExtra("id", activity.schedule2.getScid());
            // followerTime is the schedule's start in epoch milliseconds. is_first_show_latest is
            // true only when activity.schedule is non-null.
            intent.putExtra("followerTime", activity.schedule2.getStartTime().getTime());
            intent.putExtra("is_first_show_latest", activity.schedule != null);
            activity.startActivity(intent);
        }
    }
}
