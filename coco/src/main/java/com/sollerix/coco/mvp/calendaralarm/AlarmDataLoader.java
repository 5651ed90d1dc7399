/*
 * Loads and saves the data behind the alarm screen: alert entries, a schedule, a schedule's
 * alarms, one alarm and one to-do note. Each load method fetches on the calling thread and passes
 * its result straight to the single callback given at construction, with no null check in between.
 * Save methods only write and never call back, so a caller must load again to see the stored
 * state. Note and schedule stores are created per call, while one ScheduleUtils instance is kept
 * in a field.
 */
package com.sollerix.coco.mvp.calendaralarm;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import app.ads.AlertAd;
import app.ads.CachedAdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒数据加载器
 * 
 * MVP架构：Model层
 * - 只负责数据的加载和保存
 * - 不包含任何UI相关逻辑
 * - 不直接依赖View或Presenter
 */
public class AlarmDataLoader {
    
    private Context context;
    private AlarmDataCallback callback;
    /**
     * Holds the latest list from loadAlarms; it starts empty and each load replaces it rather than
     * adding to it.
     */
    private List<AlertAd> items = new ArrayList<AlertAd>();
    private ScheduleUtils alarmManager;
    
    /**
     * Has one method per load method below, and each is invoked once per load on the thread that
     * called that load.
     */
    public interface AlarmDataCallback {
        void onAlarmsLoaded(List<AlertAd> items);
        void onScheduleLoaded(Schedule schedule);
        void onAlarmLoaded(ScheduleAlarm alarm);
        void onTodoLoaded(Note note);
        void onAlarmListLoaded(List<ScheduleAlarm> ScheduleAlarms);
    }
    
    public AlarmDataLoader(Context context, AlarmDataCallback callback) {
        this.context = context;
        this.callback = callback;
        this.alarmManager = new ScheduleUtils();
    }
    
    /**
     * 加载所有提醒
     */
    public void loadAlarms() {
        items = CachedAdManager.getAlertAds(context);
        callback.onAlarmsLoaded(items);
    }
    
    /**
     * 加载日程信息
     */
    public void loadSchedule(long scheduleId) {
        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
        Schedule schedule = scheduleStore.getSchedule(scheduleId);
        callback.onScheduleLoaded(schedule);
    }
    
    /**
     * 加载提醒信息
     */
    public void loadAlarm(long alarmId) {
        if (alarmManager == null) {
            alarmManager = new ScheduleUtils();
        }
        ScheduleAlarm ScheduleAlarm = alarmManager.getAlarmById(context, alarmId);
        callback.onAlarmLoaded(ScheduleAlarm);
    }
    
    /**
     * 加载日程的提醒列表
     */
    public void loadAlarmList(long scheduleId) {
        if (alarmManager == null) {
            alarmManager = new ScheduleUtils();
        }
        List<ScheduleAlarm> ScheduleAlarms = alarmManager.getAlarmsForSchedule(context, scheduleId);
        callback.onAlarmListLoaded(ScheduleAlarms);
    }
    
    /**
     * 保存提醒
     */
    public void saveAlarm(ScheduleAlarm alarm) {
        if (alarmManager == null) {
            alarmManager = new ScheduleUtils();
        }
        alarmManager.updateAlarm(context, alarm);
    }
    
    /**
     * 保存待办
     */
    public void saveTodo(Note todo) {
        // A new NoteDao is built for each save and each load, so nothing from it is cached between
        // calls.
        NoteDao todoDao = new NoteDao(context);
        todoDao.updateAndNotify(todo);
    }
    
    /**
     * 加载待办
     */
    public void loadTodo(long todoId) {
        NoteDao todoDao = new NoteDao(context);
        Note todo = todoDao.getNoteById(todoId);
        callback.onTodoLoaded(todo);
    }
}
