/*
 * Orders schedules by start time, earliest first, for sorting in MissedAlarmPresenterImpl.
 */
package com.sollerix.coco.mvp.calendaralarm.missedalarm;

import com.sollerix.android.calendar365.calendar.Schedule;

import java.util.Comparator;

/**
 * 日程开始日期时间比较器
 */
class ScheduleStartComparator implements Comparator<Schedule> {

    final MissedAlarmPresenterImpl presenter;


    ScheduleStartComparator(MissedAlarmPresenterImpl presenter){
        this.presenter = presenter;
    }

    @Override
    public int compare(Schedule obj1, Schedule obj2) {

        Schedule s1 = obj1;
        Schedule s2 = obj2;

        int value = 0;
        // Compares epoch milliseconds. If either schedule is null, the pair counts as equal, and
        // equal start times also give 0.
        if (s1 != null && s2!= null){
            if (s1.getStartTime().getTime() > s2.getStartTime().getTime())
                value = 1;
            else if (s1.getStartTime().getTime() < s2.getStartTime().getTime())
                value = -1;
        }

        return value;
    }
}
