/*
 * Serves one locally stored schedule. fetchSchedule synchronously reads the schedule, its calendar
 * and its alarms through CalendarScheduleStore and ScheduleUtils. loadParticipants answers from
 * saved followers, then refreshes them through SyncScheduleTask. requestShareInfo hands off to
 * ShareToWeixinTask. The store and parser are created once in the constructor and reused by every
 * call.
 */
package com.sollerix.coco.data.schedule.repository;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.R;
import com.sollerix.coco.data.schedule.model.ScheduleRecord;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleDataSource;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.schedule.ScheduleContacts;

import java.util.List;

/**
 * Local-store implementation for one scheduleId. deleteSchedule and saveScheduleWithAlarms do
 * nothing here.
 */
public class ScheduleRepository implements ScheduleDataSource {

    /**
     * Both are assigned only by initDependencies, which the constructor calls, so they are set
     * before any other method runs.
     */
    private CalendarScheduleStore calendarDatabase;
    private ScheduleUtils scheduleParser;
    private long scheduleId;
    Context context;

    public ScheduleRepository(long scheduleId, Context context) {
        this.scheduleId = scheduleId;
        this.context = context;
        initDependencies();
    }

    private void initDependencies() {
        calendarDatabase = new CalendarScheduleStore(context);
        scheduleParser = new ScheduleUtils();
    }

    @Override
    public void requestShareInfo(long scheduleId, long calendarId, String uuid, ScheduleCallback callback) {
        // The scheduleId argument, not the field, is passed on, and the task waits on that id's
        // sync state before sharing.
        new ShareToWeixinTask(this, context, callback, scheduleId, uuid, calendarId).
                setMessage(R.string.operating).
                setTitle(R.string.please_wait).setIndeterminate(true).setCancelable(false).
                execute(new String[0]);
    }

    @Override
    public void fetchSchedule(ScheduleCallback callback, boolean isFirstLoadData) {
        // Runs on the calling thread and reads the database directly.
        Schedule schedule = calendarDatabase.getSchedule(scheduleId);
        // A missing schedule, or one whose sync state is "d", fails with an empty reason, as does
        // a schedule whose calendar cannot be found.
        if (schedule == null || "d".equals(schedule.getSyncState())) {
            callback.onFailure("error", "");
            return;
        }
        CalendarData thisCalendar = calendarDatabase.getCalendar(schedule.getCalendarId());
        if (thisCalendar == null) {
            callback.onFailure("error", "");
            return;
        }
        // Alarms are looked up by the loaded schedule's own id.
        List<ScheduleAlarm> alarms = scheduleParser.getAlarmsForSchedule(context, schedule.getId());
        ScheduleRecord data = new ScheduleRecord();
        data.setSchedule(schedule);
        data.setLunar(thisCalendar);
        data.setAlarms(alarms);

        callback.onSuccess(data);
    }

    /**
     * Only access types 94 and 95 load participants; for any other type the callback is never
     * called. For these two types, onSuccess fires once with the stored followers and can fire
     * again when SyncScheduleTask finishes.
     */
    @Override
    public void loadParticipants(Schedule schedule, ScheduleCallback callback) {
        // 先返回本地保存的联系人，再从服务器同步
        if (schedule.getAccessType() == 94 || schedule.getAccessType() == 95) {
            final LinkPrefs prefs = new LinkPrefs(context);
            final ScheduleContacts localData = new ScheduleContacts();
            localData.parseJson(prefs.getFollowers(schedule.getUuid()));
            callback.onSuccess(localData);
            new SyncScheduleTask(this, schedule, localData, callback).execute();
        }
    }

    @Override
    public void deleteSchedule(long scheduleId, ScheduleCallback callback) {

    }

    @Override
    public void saveScheduleWithAlarms(Schedule schedule, List<ScheduleAlarm> alarms, ScheduleCallback callback) {

    }
}
