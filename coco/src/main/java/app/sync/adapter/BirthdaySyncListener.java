/*
 * Follows a birthday sync run. It counts progress in two phases and posts that progress to the
 * SyncHandler. When the result summary arrives, it writes each server answer back into
 * BirthdayDao. Records the server accepted are deleted or marked synced, and those answered with
 * 200 get their before-alarms rescheduled. A package-scoped broadcast then tells the app that
 * birthdays changed. Phase totals are captured once, from c(int) and a(int,int,int), and the done
 * counters restart on a(int); any result item also sets the shared SyncSessionState flag.
 */
package app.sync.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import app.alarm.schedule.AlarmScheduler;
import app.event.model.EventRecord;
import b.b.c.b.e_2;
import birthday.alarm.BirthdayAlarmManager;
import com.funambol.syncml.spds.f_2;
import com.funambol.syncml.spds.j;
import com.funambol.syncml.spds.n;
import com.sollerix.birthday.dao.BirthdayDao;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class BirthdaySyncListener implements j {
    private Context context;
    /**
     * Set by c(int) only while it is still zero; if c is never called it stays zero and phase-one
     * text reads like "3/0".
     */
    private int firstPhaseTotal;
    /**
     * Taken from the sum in a(int,int,int) while zero; a zero total makes sendPhaseTwoProgress
     * post the bare count.
     */
    private int secondPhaseTotal;
    private int firstPhaseDone;
    private int secondPhaseDone;
    private SyncHandler handler;

    public BirthdaySyncListener(Context pContext, SyncHandler pHandler) {
        context = pContext;
        handler = pHandler;
        firstPhaseTotal = 0;
        secondPhaseTotal = 0;
        firstPhaseDone = 0;
        secondPhaseDone = 0;
    }

    /**
     * Posts message code 6 with the text "done/total", e.g. "3/10" after three phase-one items
     * when firstPhaseTotal is 10; nothing is sent when there is no handler.
     */
    private void sendPhaseOneProgress(int pCount) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = pCount + "/" + firstPhaseTotal;
            handler.post(msg);
        }
    }

    @Override
    public void a(n resultsSummary) {
        // Becomes true as soon as one entry of the e() enumeration has status 200, and only then
        // is the broadcast sent.
        boolean syncSuccess = false;
        Enumeration items = resultsSummary.i();

        BirthdayDao dao = new BirthdayDao(context);
        while (items.hasMoreElements()) {
            // Set inside the loop, so the flag turns true only when this enumeration has at least
            // one entry.
            SyncSessionState.getInstance().setSyncEnabled(true);
            f_2 syncResultItem = (f_2) items.nextElement();
            String uuid = syncResultItem.b();
            String command = syncResultItem.a();
            int status = syncResultItem.c();

            EventRecord birthday = dao.findByUuid(uuid);
            // Only statuses below 400 are applied, and entries whose uuid has no local record are
            // skipped; e.g. a status of 404 leaves the row as it was.
            if (status < 400 && birthday != null) {
                // A Delete command removes the local row by id; every other command only marks the
                // row synced.
                if (command.equals("Delete")) {
                    dao.delete(birthday.getId());
                } else {
                    dao.markSynced(birthday.getId());
                }
            }
        }

        List<Long> alarmIds = new ArrayList<Long>();
        Enumeration results = resultsSummary.e();
        while (results.hasMoreElements()) {
            f_2 syncResultItem = (f_2) results.nextElement();
            String uuid = syncResultItem.b();
            int status = syncResultItem.c();

            // 处理成功并且有数据更新的事项
            if (status == 200) {
                // A single 200 is enough to broadcast, even when no local record matches its uuid.
                syncSuccess = true;
                EventRecord birthday = dao.findByUuid(uuid);
                if (birthday != null) {
                    alarmIds.add(birthday.getId());
                }
            }
        }
        // Alarms are rebuilt for each changed birthday, and startNextAlarm then runs once after
        // all are queued; with no ids the alarm manager is not touched.
        if (alarmIds.size() > 0) {
            BirthdayAlarmManager birthdayAlarmManager = BirthdayAlarmManager.getInstance(context);
            for (Long alarmId : alarmIds) {
                // Each birthday is reloaded by id through the alarm manager instead of reusing the
                // dao row.
                EventRecord birthday = birthdayAlarmManager.getBirthday(alarmId);
                birthdayAlarmManager.scheduleBeforeAlarms(birthday);
            }
            birthdayAlarmManager.startNextAlarm();
        }
        // Runs after every result summary, whether or not anything changed.
        new AlarmScheduler().checkInBackground(context);

        if (syncSuccess) {
            Intent intent = new Intent("coco.action.birthday.update");
            // setPackage limits delivery to receivers inside this app.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void b(Object obj) {
        // b(Object), a(Object,Object) and c(Object) all advance this same phase-one counter.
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
        // a(Object), d(String,String,int) and e(String,String,int) advance the phase-two counter.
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
        // Only the first non-zero sum is kept; e.g. 2, 3 and 5 give a total of 10, and later calls
        // change nothing.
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
        // Only the done counters are zeroed here; the totals keep whatever values they were first
        // set to.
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
            // Without a total the text is just the count, e.g. "4" instead of "4/10".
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
    public void c(Object obj) {
        firstPhaseDone++;
        sendPhaseOneProgress(firstPhaseDone);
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
    public void f(String key, String str, int count) {

    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public void g() {
        if (handler != null) {
            // Event 18 is the only event this listener sends through sendEvent.
            handler.sendEvent(18);
        }
    }

    @Override
    public void c(int phase) {
        // The first non-zero phase value wins, and later calls are ignored while the total is set.
        if (firstPhaseTotal == 0)
            firstPhaseTotal = phase;
    }
}
