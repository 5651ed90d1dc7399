/*
 * Follows a schedule sync run. Two-phase progress goes to the SyncHandler, and the result summary
 * is applied to CalendarScheduleStore. Accepted entries are either deleted together with their
 * alarms and follower link, or have their sync state reset. Schedules answered with 200 get
 * alarms, and any calendar id they use that is neither primary nor a known Google calendar gets a
 * local calendar row. Repeated schedules are then removed, and a broadcast goes out if anything
 * succeeded. c(int) attaches the context to ProtoAccessor, and e() releases it.
 */
package app.sync.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import b.b.c.b.e_2;
import com.funambol.syncml.spds.f_2;
import com.funambol.syncml.spds.j;
import com.funambol.syncml.spds.n;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleImporter;
import com.sollerix.android.calendar365.calendar.proto.ProtoAccessor;
import com.sollerix.coco.manager.AlarmScheduler;
import com.sollerix.coco.preferences.LinkPrefs;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ScheduleSyncListener implements j {
    private int secondPhaseTotal;
    private int secondPhaseDone;
    private Context context;
    private SyncHandler handler;
    private int firstPhaseTotal;
    private int firstPhaseDone;

    public ScheduleSyncListener(Context pContext, SyncHandler pHandler) {
        context = pContext;
        handler = pHandler;
        firstPhaseTotal = 0;
        secondPhaseTotal = 0;
        firstPhaseDone = 0;
        secondPhaseDone = 0;
    }

    /**
     * Posts message code 6 with "done/total", e.g. "2/8"; nothing is sent without a handler.
     */
    private void sendPhaseOneProgress(int pCount) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = pCount + "/" + firstPhaseTotal;
            handler.post(msg);
        }
    }

    /**
     * 错误码，满足if (status >= STATUS_ERROR && status!=STATUS_CONFLICT)的id代表有问题，
     * 不再触发闹钟服务。
     *
     */
    @Override
    public void a(n resultsSummary) {
        // Makes two passes over the summary. Entries from i() change local rows, and entries from
        // e() decide which schedules get alarms and whether a broadcast is sent. The alarm and
        // calendar work happens only after both loops have finished.
        Enumeration items = resultsSummary.i();

        CalendarScheduleStore csStore = new CalendarScheduleStore(context);

        boolean syncSuccess = false;
        LinkPrefs linkPrefs = new LinkPrefs(context);
        while (items.hasMoreElements()) {

            // Set for each entry, so the shared flag turns true only when this enumeration is
            // non-empty.
            SyncSessionState.getInstance().setSyncEnabled(true);

            f_2 syncResultItem = (f_2) items.nextElement();
            String uuid = syncResultItem.b();

            String command = syncResultItem.a();
            int status = syncResultItem.c();


            // Status 418 is applied like a success here, while the birthday listener takes only
            // statuses below 400.
            if (status < 400 || status == 418) {
                Schedule schedule = csStore.getScheduleByUuid(uuid);
                // 处理删除的事项
                if (command.equals("Delete")) {
                    // Removes the row and its alarms by local id.
                    csStore.deleteScheduleAndAlarms(schedule.getId());

                    String followers = linkPrefs.getFollowers(schedule.getUuid());
                    // The follower link is removed only when getFollowers returns something other
                    // than "{}".
                    if (!followers.equals("{}")) {
                        linkPrefs.removeFollower(schedule.getUuid());
                    }

                } else {
                    // 处理新增和更改的事项
                    csStore.resetSyncState(schedule.getId());
                }
            }
        }

        Enumeration results = resultsSummary.e();
        List<Long> alarmIds = new ArrayList<Long>();
        while (results.hasMoreElements()) {
            f_2 syncResultItem = (f_2) results.nextElement();
            String uuid = syncResultItem.b();
            int status = syncResultItem.c();

            // 处理成功并且有数据更新的事项
            if (status == 200) {
                // Any single 200 is enough to trigger the broadcast, even when no local schedule
                // matches it.
                syncSuccess = true;
                Schedule schedule = csStore.getScheduleByUuid(uuid);
                if (schedule != null) {
                    alarmIds.add(schedule.getId());
                }
            }
        }

        // All changed schedules are reloaded in one query. If that query throws, alarms and
        // calendars are skipped, but the cleanup and broadcast below still run.
        if (alarmIds.size() > 0) {
            List<Schedule> changedSchedules = null;
            try {
                changedSchedules = csStore.getSchedulesByIds(alarmIds);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (changedSchedules != null) {
                // Used as a set of calendar ids known to exist locally, seeded with the primary
                // calendar and every Google calendar id.
                Map<Long, Boolean> calendarIds = new HashMap<Long, Boolean>();
                calendarIds.put(csStore.getPrimaryCalendarId(), true);
                List<Long> googleCalIds = csStore.getGoogleCalendarIds();
                for (long googleCalId : googleCalIds)
                    calendarIds.put(googleCalId, true);
                AlarmScheduler alarmManager = new AlarmScheduler();
                for (Schedule schedule : changedSchedules) {
                    alarmManager.setAlarmForSchedule(context, schedule);
                    // A calendar row is added to the set only when its insert succeeds. E.g. two
                    // schedules on an unknown calendar 42 create one row, but if that insert
                    // fails, 42 stays out of the set and the next schedule on 42 tries again.
                    if (!calendarIds.containsKey(schedule.getCalendarId())) {
                        if (createGoogleCalendar(csStore, schedule.getCalendarId()))
                            calendarIds.put(schedule.getCalendarId(), true);
                    }
                }
                // Called once, after alarms are set for every changed schedule.
                AlarmScheduler.setNextAlarm(context);
            }
        }

        // Runs for every summary, even when no entry came back with 200.
        new ScheduleImporter(context).removeRepeatedSchedules();

        if (syncSuccess) {
            Intent intent = new Intent("coco.action.schedule.update");
            // setPackage keeps the broadcast inside this app.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void b(Object obj) {
        // b(Object), a(Object,Object) and c(Object) share this phase-one counter.
        firstPhaseDone++;
        sendPhaseOneProgress(firstPhaseDone);
    }

    @Override
    public void b(String key, String str, int count) {

    }

    @Override
    public void b() {

    }

    @Override
    public boolean a(int responseMode, e_2 alertNotification) {
        return true;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(String key, String str, int count) {
    }

    @Override
    public void a(Object obj) {
        // a(Object), d(String,String,int) and e(String,String,int) share the phase-two counter.
        secondPhaseDone++;
        sendPhaseTwoProgress(secondPhaseDone);
    }

    @Override
    public void a(Object item, Object update) {
        firstPhaseDone++;
        sendPhaseOneProgress(firstPhaseDone);
    }

    @Override
    public void a(int mediaStartTime, int mediaServerElapseTime,
                  int mediaPostProcessingTime) {
        // Only the first non-zero sum is kept; e.g. 1, 4 and 5 give 10.
        if (secondPhaseTotal == 0) {
            secondPhaseTotal = mediaStartTime + mediaServerElapseTime
                    + mediaPostProcessingTime;
        }
    }

    @Override
    public void a(String key, int count) {
    }

    @Override
    public void c() {
    }

    @Override
    public void a(int state) {
        // State 201 also sends event 13 before the counters are zeroed; any other state only
        // zeroes them, and the totals are left as they are.
        if (state == 201) {
            if (handler != null) {
                handler.sendEvent(13);
            }
        }
        firstPhaseDone = 0;
        secondPhaseDone = 0;
    }

    @Override
    public void b(int code) {

    }

    private void sendPhaseTwoProgress(int pCount) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 5;
            // Without a total only the count is posted, e.g. "4" rather than "4/10".
            if (secondPhaseTotal > 0)
                msg.obj = pCount + "/" + secondPhaseTotal;
            else
                msg.obj = "" + pCount;
            handler.post(msg);
        }
    }

    @Override
    public void d() {

    }

    @Override
    public void c(Object item) {
        firstPhaseDone++;
        sendPhaseOneProgress(firstPhaseDone);
    }

    @Override
    public void e() {
        // Pairs with c(int), which attaches the context to the same accessor.
        ProtoAccessor.getInstance().release();
    }

    @Override
    public void c(String key, String str, int count) {

    }

    @Override
    public void d(String key, String str, int count) {
        secondPhaseDone++;
        sendPhaseTwoProgress(secondPhaseDone);
    }

    @Override
    public void e(String key, String str, int count) {
        secondPhaseDone++;
        sendPhaseTwoProgress(secondPhaseDone);
    }

    @Override
    public void f() {

    }

    @Override
    public void f(String key, String str, int count) {

    }

    /**
     * Creates a local google calendar entry for the given calendar id.
     */
    private boolean createGoogleCalendar(CalendarScheduleStore csStore, long gCalId) {
        // Builds a non-primary row with data domain "google", access type 3, an empty sync state,
        // a random uuid and gCalId as its calendar id; the method returns true only when
        // insertCalendar gives back an id above zero.
        CalendarData calendar = new CalendarData();
        calendar.setAccessType(3);
        calendar.setSyncState("");
        calendar.setTitle("google日历");
        calendar.setPrimary(false);
        calendar.setDataDomain("google");
        calendar.setCalendarId(gCalId);
        calendar.setUuid(UUID.randomUUID().toString());
        long newCalId = csStore.insertCalendar(calendar);
        return newCalId > 0;
    }

    @Override
    public void g() {
        // Sends event 14, where the birthday listener sends 18.
        if (handler != null)
            handler.sendEvent(14);
    }

    @Override
    public void c(int phase) {
        if (firstPhaseTotal == 0)
            firstPhaseTotal = phase;
        // A phase value of zero or below leaves ProtoAccessor without a context from this call.
        if (phase > 0)
            ProtoAccessor.getInstance().attachContext(context);
    }

}
