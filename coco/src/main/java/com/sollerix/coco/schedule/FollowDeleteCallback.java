/*
 * Handles the result of deleting a followed schedule. On failure it shows the activity's removed
 * dialog and ignores the message. On success it broadcasts a group schedule update carrying the
 * calendar id, closes the activity and shows a toast.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;

class FollowDeleteCallback implements ScheduleCallback {
    final FollowSchedulePreviewActivity activity;

    FollowDeleteCallback(FollowSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg, String submitString) {
        activity.showRemovedDialog();
    }

    @Override
    public void onSuccess(Object obj) {
        Intent intent = new Intent("com.coco.action.group.schedule.update");
        intent.putExtra("id", activity.schedule.getCalendarId());
        activity.sendBroadcast(intent);
        activity.finish();
        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
    }
}
