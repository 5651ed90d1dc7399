/*
 * Stores one pending alarm per callback class name through a ContentProvider. The provider's
 * columns are used as modified = class name, created = trigger time in epoch millis and content =
 * extra string. setAlarm inserts or replaces by class name, and getNextAlarm picks the earliest
 * future alarm from getAllAlarm. getArrivedAlarms returns each alarm due before the end of the
 * current minute and deletes it, so an alarm is handed out once. Every query result passes through
 * readAlarms, which builds Alarm objects and closes the cursor.
 */
package com.lorvirio;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 通过ContentProvider存储闹钟，每个回调类对应一个闹钟
 */
public class AlarmModel {
    protected ContentResolver resolver;
    protected Uri uri = Uri.parse("content://com.mixed.alarm.database");

    private AlarmModel(Context context) {
        resolver = context.getContentResolver();
    }

    private static AlarmModel instance;

    /**
     * Lazily creates the shared instance; the resolver comes from the context of the first call,
     * and later context arguments are ignored.
     */
    public static AlarmModel getInstance(Context context) {
        if (instance == null) {
            synchronized (AlarmModel.class) {
                if (instance == null) {
                    instance = new AlarmModel(context);
                }
            }
        }
        return instance;
    }


    /**
     * Row holder: time is the trigger moment in epoch millis, className is the row key, and extra
     * is passed to the callback's onAlarm.
     */
    public static class Alarm {
        @SerializedName("time")
        long time;
        @SerializedName("cls")
        String className;
        @SerializedName("extra")
        String extra;

        public Alarm(long time, String className, String extra) {
            this.time = time;
            this.className = className;
            this.extra = extra;
        }

        @Override
        public String toString() {
            return "Alarm{" +
                    "time=" + time +
                    ", className='" + className + '\'' +
                    ", extra='" + extra + '\'' +
                    '}';
        }
    }

    public synchronized Alarm getAlarm(String className) {
        List<Alarm> alarms = readAlarms(resolver.query(uri, null, "modified = ?",new String[]{className} , null));
        //这个方法主要是根据传来的className 查找当前的key 获取何时唤醒的闹钟extra  及类
        if(alarms.size() > 0){
            Log.i("---1---", "MixedAlarmModel - getAlarm() - reture Alarm : " + alarms.get(0));

            return alarms.get(0);
        }
        Log.i("---1---", "MixedAlarmModel - getAlarm() - reture Alarm : " + null);
        return null;
    }


    /**
     * Insert-or-update keyed on class name: a query for an existing row picks insert or update, so
     * each class keeps at most one alarm and a new call replaces its time and extra. A null cursor
     * counts as no match.
     */
    public synchronized void setAlarm(long at, String extra, String className) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("modified", className);
        contentValues.put("created", at);
        contentValues.put("content", extra);
        Log.i("---1---", "MixedAlarmModel - setAlarm() - contentValues : " + contentValues);

        Cursor cursor = resolver.query(uri, null, "modified = ?",new String[]{className} , null);
        if(cursor == null||cursor.getCount() <= 0){
            resolver.insert(uri,
                    contentValues);
        }else {
           resolver.update(uri,contentValues,"modified = ?" , new String[]{className});

        }
        if (cursor != null) {
            cursor.close();
        }

    }
    /**
     * Moves a time to the 59th second of its minute in the default time zone: 10:15:23.456 becomes
     * 10:15:00.000 and then 10:15:59.000.
     */
    private long alignToMinuteEnd(long atTimeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(atTimeInMillis);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.SECOND, 59);

        atTimeInMillis = calendar.getTimeInMillis();
        return atTimeInMillis;
    }

    public Alarm getNextAlarm() {
        Alarm nextAlarm = null;
        List<Alarm> allAlarm = getAllAlarm();
        for (Alarm alarm : allAlarm) {
            // Only alarms strictly in the future qualify, and the strict comparison keeps the
            // first-read alarm on a tie; with none left the result is null.
            if (alarm.time > System.currentTimeMillis() &&
                    (nextAlarm == null || nextAlarm.time > alarm.time))
                nextAlarm = alarm;
        }
        Log.i("---1---", "MixedAlarmModel - getNextAlarm() - reture Alarm : " + nextAlarm);

        return nextAlarm;
    }

    public synchronized List<Alarm> getAllAlarm() {
        Cursor cursor = resolver.query(uri, null, null,null, null);
        List<Alarm> alarms = readAlarms(cursor);

        Log.i("---1---", "MixedAlarmModel - getAllAlarm() - reture List<Alarm> : " + alarms);

        return alarms;
    }
    /**
     * A null or empty cursor gives an empty list, and any non-null cursor is closed here, so
     * callers must not reuse it.
     */
    private List<Alarm> readAlarms(Cursor cursor) {
        List<Alarm> alarms = new ArrayList<>();
        int created;
        int modified;
        int content;
        if (null != cursor) {
            if (cursor.getCount() > 0) {
                created = cursor.getColumnIndex("created");
                modified = cursor.getColumnIndex("modified");
                content = cursor.getColumnIndex("content");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    alarms.add(new Alarm(cursor.getLong(created), cursor.getString(modified), cursor.getString(content)));
                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return alarms;
    }

    public synchronized List<Alarm> getArrivedAlarms(long currentTimeMillis) {
        List<Alarm> arrivedAlarms = new ArrayList<>();
        // Widening to the minute's end lets alarms later in the same minute fire now: at 10:15:23,
        // an alarm at 10:15:40 is before the 10:15:59.000 cutoff and is returned.
        currentTimeMillis = alignToMinuteEnd(currentTimeMillis);
        List<Alarm> alarms = readAlarms(resolver.query(uri, null, "created < ?", new String[]{String.valueOf(currentTimeMillis)}, null));
        for(Alarm alarm : alarms){
            arrivedAlarms.add(alarm);
            // Deleting each returned row makes every due alarm come back from this method only
            // once.
            deleteAlarm(alarm.className);
        }
        Log.i("---1---", "MixedAlarmModel - getArrivedAlarm() - reture List<Alarm> : " + arrivedAlarms);
        return arrivedAlarms;
    }


    public synchronized void deleteAlarm(String className) {
        resolver.delete(uri, "modified = ?", new String[]{className});
        Log.i("---1---", "MixedAlarmModel - deleteAlarm() - cls : "  + className);
    }
}
