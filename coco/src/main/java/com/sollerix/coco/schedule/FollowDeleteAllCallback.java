/*
 * Reacts to a delete-all request from the followed-schedule preview. Any failure shows the
 * activity's removed dialog. Success broadcasts the group schedule update action with the
 * schedule's calendar id under "id", then closes the preview.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;

import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;

/**
 * Handles the result of deleting the whole followed schedule from the preview screen.
 */
class FollowDeleteAllCallback implements ScheduleCallback {
    final FollowSchedulePreviewActivity activity;

    FollowDeleteAllCallback(FollowSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String error, String message) {
        // Every failure gets the same dialog, whatever the error and message are.
        activity.showRemovedDialog();
    }

    @Override
    public void onSuccess(Object data) {
        Intent intent = new Intent("com.coco.action.group.schedule.update");
        intent.putExtra("id", activity.schedule.getCalendarId());
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
