package com.sollerix.coco.mvp.schedule.schedulepreview;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;

import java.util.List;

/**
 * 日程预览的数据操作接口，结果通过 {@link ScheduleCallback} 回调。
 */
public interface ScheduleDataSource {

    /**
     * @param callback 事件回调接口
     */
    void fetchSchedule(ScheduleCallback callback, boolean isFirstLoad);

    /**
     * @param scheduleId 日程 ID
     * @param callback   事件回调接口
     */
    void deleteSchedule(long scheduleId, ScheduleCallback callback);

    /**
     * @param scheduleId 日程 ID
     * @param callback   事件回调接口
     */
    void requestShareInfo(long scheduleId, long calendarId,
                          String uuid, ScheduleCallback callback);

    /**
     * @param callback 事件回调接口
     */
    void loadParticipants(Schedule schedule, ScheduleCallback callback);

    /**
     * @param alarmList 提醒列表
     * @param callback  事件回调接口
     */
    void saveScheduleWithAlarms(Schedule schedule,
                                List<ScheduleAlarm> alarmList,
                                ScheduleCallback callback);
}
