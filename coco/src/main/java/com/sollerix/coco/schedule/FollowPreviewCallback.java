/*
 * Handles the result of loading a followed schedule: it stores the ScheduleInfo and the schedule
 * inside it on the activity, derives whether editing is allowed, and refreshes the edit buttons.
 * When the data or its schedule is null, canEdit and the buttons stay as they were.
 */
package com.sollerix.coco.schedule;

import com.sollerix.coco.data.schedule.model.ScheduleInfo;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;

class FollowPreviewCallback implements ScheduleCallback
{
    final FollowSchedulePreviewActivity activity;

    FollowPreviewCallback(FollowSchedulePreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.scheduleData = (ScheduleInfo) data;
        if (activity.scheduleData != null) {
            activity.schedule = activity.scheduleData.getSchedule();
            if (activity.schedule == null) {
                return;
            }

            //判断该日程是否可编辑
            int accessType = activity.scheduleData.getRepeatType();
            // Equivalent to accessType being 2 or 3; for example 2 gives true and 1 gives false.
            activity.canEdit = !(accessType != 2 && accessType != 3);
            activity.setupEditButtons();
        }
    }

    @Override
    public void onFailure(String serviceCode, String errorInfo) {

    }
}
