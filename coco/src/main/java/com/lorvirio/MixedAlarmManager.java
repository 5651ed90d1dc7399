/*
 * Schedules the earliest stored alarm and dispatches alarms when they come due. setMixedAlarm asks
 * AlarmModel for the next alarm and passes its time to MixedAlarmService when week-calendar
 * notifications are on, and also to the system AlarmManager, which broadcasts to
 * MixedAlarmReceiver. With nothing pending it cancels both. onAlarmArrived pulls and deletes the
 * due alarms, creates each callback by class name through reflection, runs onAlarm, onError and
 * onStop, and reschedules. AlarmStrategy receives the set and arrival counts, and all instances
 * share a static reference-counted wake lock.
 */
package com.lorvirio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.sollerix.coco.CocoApp;
import com.sollerix.coco.preferences.NotifyPrefs;
import com.sollerix.coco.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 闹钟管理类
 */

public class MixedAlarmManager {

    Context context;
    AlarmModel alarmModel;
    AlarmStrategy strategy;
    /**
     * Process-wide wake lock and its holder count; acquireWakeLock and releaseWakeLock must be
     * paired so the lock goes away when the count returns to 0.
     */
    static PowerManager.WakeLock wakeLock = null;
    static int lockCount = 0;
    public MixedAlarmManager(Context context) {
        this.context=context;
        alarmModel=AlarmModel.getInstance(context);
        strategy = new AlarmStrategy(context);
    }


    /**
     * 设置应用服务闹钟，仅在开启通知时生效
     *
     * @param at 闹钟时间
     * @param cancel 是否取消
     */
    private void setServiceAlarm(long at, boolean cancel) {

        // The service hears about the alarm only while this preference is on; the cancel argument
        // is not put in the intent, and setMixedAlarm signals cancellation by sending time 0.
        boolean isShow = new NotifyPrefs(context).isNotifyWeekCalendar();
        if (isShow) {

            Intent intent = new Intent(context, MixedAlarmService.class);
            intent.setAction("mixed_set_alarm_action");
            intent.putExtra("extra_time", at);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a service started this way has to call startForeground promptly.
                context.startForegroundService(intent);

            } else {
                context.startService(intent);
            }

            Log.i("---1---", "MixedAlarmManager - setServiceAlarm() - isShow : " + isShow + " - time : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at)));
        }
    }



    /**
     * 保存闹钟，处理已到期的闹钟并重设下一个闹钟
     *
     * @param at 闹钟触发时间
     * @param extra 闹钟额外参数
     * @param cls 闹钟回调类
     */
    public void setAlarm(long at, String extra, Class cls) {
        Log.i("---1---", "MixedAlarmManager - setAlarm() - atTimeInMillis : " + at+" - extra : " + extra + " - cls : " + cls );
        // The class name is the storage key and is later loaded with Class.forName, which does not
        // resolve a nested class's canonical dotted name. The callback therefore has to be a
        // top-level class with a public no-argument constructor. Setting again for the same class
        // replaces its earlier alarm.
        String className = cls.getCanonicalName();
        alarmModel.setAlarm(at, extra, className);
        // Flushing due alarms first makes an alarm set in the past or within the current minute
        // fire at once and get deleted before the next alarm is chosen.
        onAlarmArrived(AlarmStrategy.KEY_SERVICE_ALARM);
        setMixedAlarm();
    }

    /**
     * Calls onStart on each stored alarm's callback; a failure for one class is printed and the
     * loop goes on, and nothing is rescheduled here.
     */
    public void resetAlarmWhenTimeChanged() {
        Log.i("---1---", "MixedAlarmManager - resetAlarmWhenTimeChanged()");
        List<AlarmModel.Alarm> allAlarm = alarmModel.getAllAlarm();
        for (AlarmModel.Alarm alarm : allAlarm) {
            try {
                AlarmCallback callback = instantiateCallback(alarm.className);
                callback.onStart(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMixedAlarm() {
        Log.i("---1---", "MixedAlarmManager - setMixedAlarm()");

        AlarmModel.Alarm alarm = alarmModel.getNextAlarm();

        if (alarm != null) {
            long lastAlarmTime = strategy.getLastAlarmTime();
            long alarmTime = alarm.time;
            // Counts a scheduled alarm only when it is later than the last counted time: last 1000
            // and next 1000 leave the count alone, while next 2000 adds 1 and stores 2000.
            if (lastAlarmTime < alarmTime) {
                strategy.setLastAlarmTime(alarmTime);
                strategy.addSetAlarmCount(1);
            }
            setServiceAlarm(alarm.time, false);
            setSysAlarmManager(alarm.time, false);
            return;
        }

        // No future alarm remains, so both the service and the system alarm are cancelled.
        setServiceAlarm(0, true);
        setSysAlarmManager(0, true);
    }

    public void initMixedAlarm() {
        Log.i("---1---", "MixedAlarmManager - initMixedAlarm()");
        // Alarms already due are delivered first and counted under the init type, then the next
        // one is scheduled.
        onAlarmArrived(strategy.KEY_INIT_ALARM);
        setMixedAlarm();
    }

    /**
     * @param cls  闹钟回调类 这样一个闹钟就表示一个闹钟类 保证一个闹钟类只有一个闹钟实例 如果想要一个闹钟类有多个闹钟 那么可以选择不同的类名
     */
    public void cancelAlarm(Class cls) {
        Log.i("---1---", "MixedAlarmManager - cancelAlarm() - Class : " + cls);
        String className = cls.getCanonicalName();
        AlarmModel.Alarm  alarm= alarmModel.getNextAlarm();
        // If the cancelled class owns the alarm now scheduled, the increment made by setMixedAlarm
        // is undone; the last counted time stays as it is.
        if(alarm != null && alarm.className.equals(className)) {
           strategy.addSetAlarmCount(-1);
        }
        alarmModel.deleteAlarm(className);
        setMixedAlarm();
    }


    /**
     * The loaded class must implement AlarmCallback and have a public no-argument constructor, or
     * the reflection or cast throws to the caller.
     */
    private AlarmCallback instantiateCallback(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {

        return (AlarmCallback) Class.forName(className).newInstance();

    }

    /**
     * Decrements the holder count and releases only at 0 or below, then resets the count to 0;
     * with no lock held the call changes nothing.
     */
    public static void releaseWakeLock() {
        if (wakeLock != null) {
            lockCount--;
            if (lockCount <= 0) {
                try {
                    wakeLock.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                wakeLock = null;
                lockCount = 0;
            }
        }
        Log.i("---1---", "MixedAlarmManager - releaseWakeLock() - lockCount : " + lockCount);
    }

    public void setSysAlarmManager(long at, boolean cancel) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - time : " + format.format(new Date(at)) + " - isCancel : " + cancel);
        Intent intent = new Intent("mixed_alarm_action");
        intent.setClass(context, MixedAlarmReceiver.class);
        // The data URI, the action, the target class and a per-branch request code make up the
        // PendingIntent identity, so a cancel matches only the alarm set on the same branch.
        // FLAG_UPDATE_CURRENT replaces the extras with the newest alarm_time and alarm_type.
        intent.setData(Uri.parse("content://MixedAlarm/" + R.id.mixed_alarm_intent_uri_data));
        intent.putExtra("alarm_time", at);
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Huawei devices from Lollipop use setAlarmClock, and other devices use
        // setExactAndAllowWhileIdle from M, setExact from KitKat and plain set below that.
        // alarm_type carries the matching AlarmStrategy key.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT && Build.BRAND.equalsIgnoreCase("huawei")) {

                try {
                    intent.putExtra("alarm_type", AlarmStrategy.KEY_CLOCK_ALARM);
                    PendingIntent pi = PendingIntent.getBroadcast(context, R.id.mixed_alarm_am_setalarmclock_requestcode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    if (!cancel) {
                        // The same PendingIntent serves as the clock's show intent and as the
                        // operation fired at the time.
                        am.setAlarmClock(new AlarmManager.AlarmClockInfo(at, pi),pi);
                        Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - am.setAlarmClock() - ProcessName : " + CocoApp.getProcessName(context, android.os.Process.myPid()) + " - time : " + format.format(new Date(at)));
                    } else {
                        am.cancel(pi);
                        Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - am.setAlarmClock() - am.cancel() - ProcessName : " + CocoApp.getProcessName(context, android.os.Process.myPid()) + " - time : " + format.format(new Date(at)));
                    }
                } catch (Exception e) {
                    Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - Exception : " + e);
                    e.printStackTrace();
                }

        } else if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            try {
                    intent.putExtra("alarm_type", AlarmStrategy.KEY_EXACT_ALLOW_IDLE_ALARM);
                    PendingIntent pi = PendingIntent.getBroadcast(context, R.id.mixed_alarm_am_setexactandallowwhileidle_requestcode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    if (!cancel) {
                        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi);
                        Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - am.setExactAndAllowWhileIdle() - ProcessName : " + CocoApp.getProcessName(context, android.os.Process.myPid()) + " - time : " + format.format(new Date(at)));
                    } else {
                        am.cancel(pi);
                        Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - am.setExactAndAllowWhileIdle() - am.cancel()  - ProcessName : " + CocoApp.getProcessName(context, android.os.Process.myPid()) + " - time : " + format.format(new Date(at)));
                    }
             } catch (Exception e) {
                e.printStackTrace();
                Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - ProcessName : " + CocoApp.getProcessName(context, android.os.Process.myPid()) + " - time : " + format.format(new Date(at)) + " - Exception : " + e);
             }

        } else if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            try {
                intent.putExtra("alarm_type", AlarmStrategy.KEY_EXACT_ALARM);
                PendingIntent pi = PendingIntent.getBroadcast(context, R.id.mixed_alarm_am_setexact_requestcode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                if (!cancel) {
                    am.setExact(AlarmManager.RTC_WAKEUP, at, pi);
                    Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - am.setExact() - ProcessName : " + CocoApp.getProcessName(context, android.os.Process.myPid()) + " - time : " + format.format(new Date(at)));
                } else {
                    am.cancel(pi);
                    Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - am.setExact() - am.cancel() - ProcessName : " + CocoApp.getProcessName(context, android.os.Process.myPid()) + " - time : " + format.format(new Date(at)));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - Exception : " + e);
            }

        } else {
            try {
                intent.putExtra("alarm_type", AlarmStrategy.KEY_OLD_ALARM);
                PendingIntent pi = PendingIntent.getBroadcast(context, R.id.mixed_alarm_am_set_requestcode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                if (!cancel) {
                    am.set(AlarmManager.RTC_WAKEUP, at, pi);
                    Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - am.set() - ProcessName : " + CocoApp.getProcessName(context, android.os.Process.myPid()) + " - time : " + format.format(new Date(at)));
                } else {
                    am.cancel(pi);
                    Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - am.set() - am.cancel() - ProcessName : " + CocoApp.getProcessName(context, android.os.Process.myPid()) + " - time : " + format.format(new Date(at)));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("---1---", "MixedAlarmManager - setSysAlarmManager() - Exception : " + e);
            }
        }
    }

    public void onAlarmArrived(String alarmType) {

        Log.i("---1---", "MixedAlarmManager - onAlarmArrived() - source : " + alarmType);

        final long currentTimeMillis = System.currentTimeMillis();
        List<AlarmModel.Alarm> arrivedAlarms = alarmModel.getArrivedAlarms(currentTimeMillis);
        if (arrivedAlarms.size() > 0) {
            // Counts per batch, not per alarm: three alarms due together add 1 to the total and 1
            // to the given type.
            strategy.incrementAlarmCount(strategy.KEY_ALL_ALARM);
            strategy.incrementAlarmCount(alarmType);
            // Rescheduling before the callbacks run means the next alarm is already set even if a
            // callback is slow or throws.
            setMixedAlarm();
        }

        for (AlarmModel.Alarm alarm : arrivedAlarms) {
            try {
                // Rows were already deleted by getArrivedAlarms, so an alarm whose class cannot be
                // created is printed and not retried.
                AlarmCallback callback = instantiateCallback(alarm.className);
                try {
                    callback.onAlarm(context, alarm.extra);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // An exception from onAlarm goes to onError, and onStop still runs
                    // afterward; a failing onError skips onStop for that alarm only.
                    callback.onError(context, exception);
                }
                callback.onStop(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Increments the count on every call but creates and acquires a partial wake lock, with no
     * timeout, only when none is held. Two acquires give count 2, and the lock stays held until
     * the second release.
     */
    public static void acquireWakeLock(Context context) {
        lockCount++;
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "coco : MixedAlarm");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }

        Log.i("---1---", "MixedAlarmManager - acquireWakeLock() - lockCount : " + lockCount);
    }

}
