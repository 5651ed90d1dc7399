/*
 * Handles the outcome of deleting the group schedule. On failure the removed dialog is shown. On
 * success it broadcasts the update action with the calendar id. It then either opens
 * GroupCalendarActivity at the schedule's first occurrence time, when addFromGroupTab is set, or
 * finishes the screen.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.Intent;

import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.groupcalendar.GroupCalendarActivity;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;

class ScheduleDeleteCallback implements ScheduleCallback {
    final GroupSchedulePreviewPresenter presenter;

    ScheduleDeleteCallback(GroupSchedulePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errCode, String message) {
        // On failure the removed-from-calendar dialog is shown and the screen stays open.
        presenter.groupView.showRemovedDialog();
    }

    @Override
    public void onSuccess(Object object) {
        // The broadcast goes out before navigating or finishing, so it is sent on both success
        // paths.
        Intent intent = new Intent("com.coco.action.group.schedule.update");
        intent.putExtra("id", presenter.schedule.getCalendarId());
        presenter.context.sendBroadcast(intent);
        if (presenter.addFromGroupTab) {
            Intent fromGroup = new Intent(presenter.context, GroupCalendarActivity.class);
            fromGroup.putExtra("id", presenter.schedule.getCalendarId());
            fromGroup.putExtra("RESULT_DATA_STARTTIME",
                    ScheduleUtils.getFirstOccurrenceTime(presenter.schedule));
            presenter.groupView.navigateToGroupCalendar(fromGroup);
        } else {
            presenter.groupView.finish();
        }
    }
}
