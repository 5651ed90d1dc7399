/*
 * Serves as the alarm callback for reminders. It reloads the saved cycle settings, asks
 * CycleCalculator for the next day on which a day type begins, and sets an alarm for 9:00 that day
 * carrying the tip. onStop and onStart hand scheduling to new threads through ReminderCheckTask
 * and ReminderResetTask, so that work never runs on the caller's thread. onAlarm shows the tip
 * text, and onError forwards the exception to the crash reporter.
 */
package app.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import app.cycle.CycleCalculator;
import com.lorvirio.AlarmCallback;
import com.lorvirio.MixedAlarmManager;
import com.funambol.util.r;
import com.tencent.bugly.crashreport.CrashReport;
import com.sollerix.coco.notification.SlqAlarmNotifier;

import java.util.Calendar;

public class ReminderManager implements AlarmCallback {

    /**
     * This field is null until the settings are first loaded, and scheduleAlarm returns early
     * while it stays null. It is rebuilt on each load, and it keeps its previous value when the
     * settings fail the isDelete check.
     */
    CycleCalculator cycleCalculator = null;

    private void loadCycleSettings(Context context) {
        SharedPreferences setting = context.getSharedPreferences("slq_preference", Context.MODE_PRIVATE);
        String isDelete = setting.getString("isDelete", "1");
        // Loading continues only when isDelete is not "1", which is also the default when unset,
        // and r.a(isDelete) is false. The cycle defaults to 28 days and the period to 5. parseInt
        // throws on text that is not a number.
        if (!r.a(isDelete) && !isDelete.equals("1")) {
            Calendar shangci = Calendar.getInstance();

            int yueJingZhouQi = Integer.parseInt(setting.getString("yueJingZhouQi", "28"));
            int xingJingZhouqi = Integer.parseInt(setting.getString("xingJingZhouqi", "5"));
            // The last period date is stored as millisecond text. When it is missing, the current
            // time is used.
            shangci.setTimeInMillis(Long.parseLong(setting.getString("shangCiYueJingRiQi", shangci.getTimeInMillis() + "")));
            int year = shangci.get(Calendar.YEAR);
            int month = shangci.get(Calendar.MONTH);
            int day = shangci.get(Calendar.DAY_OF_MONTH);
            cycleCalculator = new CycleCalculator(year, month, day, yueJingZhouQi, xingJingZhouqi);
        }
    }

    /**
     * Adds one day and then searches the same way, so the alarm lands on tomorrow or on the next
     * day where the type changes.
     */
    final void scheduleTomorrow(Context context) {
        Calendar alarmCalendar = Calendar.getInstance();
        alarmCalendar.add(Calendar.DATE, 1);
        scheduleAlarm(context, alarmCalendar);
    }

    @Override
    public void onStop(Context context) {
        scheduleInBackground(context);
    }

    /*
     * 把schedule任务放在后台线程中(起新的线程)
     * */
    public void scheduleInBackground(Context context) {
        Thread thread = new Thread(new ReminderCheckTask(this, context));
        thread.start();
    }

    /*
     * 闹铃时间到，显示提醒
     * */
    @Override
    public void onAlarm(Context context, String info) {
        // Nothing is shown when r.a(info) is true.
        if (!r.a(info))
            SlqAlarmNotifier.showSlqAlarm(context, info);
    }

    @Override
    public void onStart(Context context) {
        Thread task = new Thread(new ReminderResetTask(this, context));
        task.start();
    }

    @Override
    public void onError(Context context, Exception e) {
        CrashReport.postCatchedException(e);
    }

    void scheduleAlarm(Context context, Calendar currentCalendar) {
        loadCycleSettings(context);
        if (cycleCalculator == null) return;

        DayInfo dayInfo = cycleCalculator.getDayInfo(currentCalendar);
        // A clone is taken so that setting the time fields leaves dayInfo.date untouched.
        Calendar alarmCalendar = (Calendar) dayInfo.date.clone();
        // Every reminder fires at 09:00:00.000 local time. This is why ReminderCheckTask treats
        // hours after 8 as too late for today.
        alarmCalendar.set(Calendar.HOUR_OF_DAY, 9);
        alarmCalendar.set(Calendar.MINUTE, 0);
        alarmCalendar.set(Calendar.SECOND, 0);
        alarmCalendar.set(Calendar.MILLISECOND, 0);

        MixedAlarmManager ama = new MixedAlarmManager(context);
        ama.setAlarm(alarmCalendar.getTimeInMillis(), dayInfo.tip, ReminderManager.class);
    }
}
