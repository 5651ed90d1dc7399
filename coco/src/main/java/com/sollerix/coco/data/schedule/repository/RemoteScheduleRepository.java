/*
 * Server-backed ScheduleDataSource for one schedule, identified by calendarId and uuid. Each
 * method starts its own background task and hands it this repository. The tasks read its
 * package-private context, calendarId and uuid to build requests and show toasts. Results come
 * back on the caller's ScheduleCallback.
 */
package com.sollerix.coco.data.schedule.repository;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.coco.R;
import com.sollerix.coco.task.SaveScheduleTask;
import com.sollerix.coco.manager.AlarmReminderHelper;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleDataSource;

import java.util.ArrayList;
import java.util.List;

public class RemoteScheduleRepository implements ScheduleDataSource {

    Context context;
    long calendarId;
    String uuid;

    public RemoteScheduleRepository(long calendarId, String uuid, Context context) {
        this.calendarId = calendarId;
        this.uuid = uuid;
        this.context = context;
    }

    @Override
    public void requestShareInfo(long scheduleId, long calendarId, String uuid, ScheduleCallback callback) {
        new ShareScheduleTask(this, context, callback, uuid, calendarId).
                setMessage(R.string.operating).
                setTitle(R.string.please_wait).setIndeterminate(true).setCancelable(false).
                execute(new String[0]);
    }

    @Override
    public void fetchSchedule(ScheduleCallback callback, boolean isFirstLoadData) {
        new LoadScheduleTask(this, context, callback).
                setTitle(R.string.please_wait).
                setMessage(R.string.operating).setShowDialog(isFirstLoadData).
                execute(new Void[0]);
    }

    @Override
    public void loadParticipants(Schedule schedule, ScheduleCallback callback) {
        // The schedule argument is not passed on, so the followers query uses this repository's
        // calendarId and uuid.
        new ScheduleFollowersTask(this, callback).execute();
    }

    @Override
    public void deleteSchedule(long scheduleId, ScheduleCallback callback) {
        new DeleteScheduleTask(this, context, scheduleId, callback).
                execute(new String[0]);
    }

    @Override
    public void saveScheduleWithAlarms(Schedule schedule, List<ScheduleAlarm> alarms, ScheduleCallback callback) {
        // The save reply is handled by DeleteResultCallback, which calls onSuccess("ok") when the
        // state is ok.
        DeleteResultCallback mCallback = new DeleteResultCallback(this, callback);
        AlarmReminderHelper alarmReminderHelper = new AlarmReminderHelper();
        List<Integer> beforeMinutes = new ArrayList<>();
        beforeMinutes.addAll(alarmReminderHelper.collectBeforeMinutes(alarms));
        String alerminutes = "";
        // Minutes are joined with commas in collected order; for example, [10, 30] becomes
        // "10,30". With no alarms, the string stays empty.
        if (beforeMinutes.size() > 0) {
            String wholeMinutesString = "";
            for (int i = 0; i < beforeMinutes.size(); i++) {
                if (i == 0) {
                    wholeMinutesString += (beforeMinutes.get(i).toString());
                } else if (i > 0) {
                    wholeMinutesString += ("," + beforeMinutes.get(i).toString());
                }
            }
            alerminutes = wholeMinutesString;
        }
        new SaveScheduleTask(context, schedule, alerminutes, null, mCallback).
                execute(new String[0]);
    }
}
