/*
 * Handles the result of updateSchedule, which saves a repeating schedule after one occurrence was
 * removed or its repeat cut short; success broadcasts the group schedule update with the calendar
 * id, closes the screen and toasts, failure shows the removed dialog.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;

class OccurrenceDeleteCallback implements ScheduleCallback {
    final GroupSchedulePreviewPresenter presenter;

    OccurrenceDeleteCallback(GroupSchedulePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String msgId, String msgName) {
        presenter.groupView.showRemovedDialog();
    }

    @Override
    public void onSuccess(Object obj) {
        Intent data = new Intent("com.coco.action.group.schedule.update");
        data.putExtra("id", presenter.schedule.getCalendarId());
        presenter.context.sendBroadcast(data);
        presenter.groupView.finish();
        Toast.makeText(presenter.context, "删除成功", Toast.LENGTH_SHORT).show();
    }
}
