package com.sollerix.coco;

import android.content.Intent;
import android.widget.Toast;

import app.sync.adapter2.SyncRequester;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.mvp.schedule.schedulepreview.SchedulePreviewActivity;
import com.sollerix.coco.schedule.ScheduleOpener;

/**
 * Expects args[0] to be the result string and args[1] the schedule.
 */
class FetchScheduleCallback implements ScheduleOpener.ResultCallback {
    final LinkListener activity;

    FetchScheduleCallback(LinkListener linkListener) {
        this.activity = linkListener;
    }

    @Override
    public void onResult(Object... args) {
        String result = (String) args[0];
        Schedule schedule = (Schedule) args[1];
        long scheduleId = 0;
        boolean hasScedule = false;
        if (schedule != null) {
            // Looks the schedule up by UUID so that joining twice does not insert a duplicate.
            Schedule existedSchedule = new CalendarScheduleStore(this.activity).getScheduleByUuid(schedule.getUuid());
            if (existedSchedule != null) {
                scheduleId = existedSchedule.getId();
                hasScedule = true;
            }
        }
        // On error, show a toast and close; nothing is stored.
        if (result.equalsIgnoreCase("error")) {
            Toast.makeText(this.activity, "参加失败", Toast.LENGTH_SHORT).show();
            this.activity.finish();
            return;
        }
        // New schedules are stored with a cleared sync state before a sync is triggered.
        if (!hasScedule) {
            schedule.setSyncState("");
            scheduleId = new CalendarScheduleStore(this.activity).insertSchedule(schedule);
            new SyncRequester(this.activity).requestSync(true, false, false, false);
        }
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("id", scheduleId);
        i.setClass(this.activity, SchedulePreviewActivity.class);
        // The creator opens the preview without the success toast.
        if (!result.equalsIgnoreCase("creator")) {
            Toast.makeText(this.activity, "参加成功", Toast.LENGTH_SHORT).show();
        }
        this.activity.startActivity(i);
        this.activity.finish();
    }
}
