/*
 * Opens an item tapped in the latest-schedules list. For the personal calendar it passes the
 * fields LoadLatestSchedulesTask packed into the entity to ScheduleOpener. Otherwise it starts
 * GroupSchedulePreviewActivity with the calendar id and uuid as extras.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.schedule.ScheduleOpener;

class LatestScheduleItemClickListener implements GroupCalendarLatestFragment.GroupCalendarLatestAdapter.OnItemClickListener {
    final GroupCalendarLatestFragment fragment;

    LatestScheduleItemClickListener(GroupCalendarLatestFragment aFragment) {
        fragment = aFragment;
    }

    public void onItemClick(View view, GroupCalendarEntity item) {
        if (fragment.isPersonal) {
            // For personal items, createdTime holds the schedule's id, syncedTime holds
            // getoStartTime().getTime() and updatedTime holds getStartTime().getTime(), as set in
            // LoadLatestSchedulesTask.
            ScheduleOpener.openSchedule(fragment.context, item.getCreatedTime(),
                    item.getUuid(), item.getCalendarId(), item.getSyncedTime(), item.getUpdatedTime());
        } else {
            Intent intent = new Intent(fragment.context,
                    GroupSchedulePreviewActivity.class);
            intent.putExtra("id", item.getCalendarId());
            intent.putExtra("uuid", item.getUuid());
            fragment.startActivity(intent);
        }
    }
}
