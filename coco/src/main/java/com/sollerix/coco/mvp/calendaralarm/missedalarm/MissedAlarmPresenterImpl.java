/*
 * Presenter that turns loaded missed-alarm schedules into display groups. load starts
 * MissedAlarmLoader, which calls back onSchedulesLoaded. That method adjusts cross-day occurrences
 * in place, sorts them by start, drops shared copies and hands day groups to the view. When
 * nothing comes back, it closes the view instead. dismiss clears the stored missed alarms.
 */
package com.sollerix.coco.mvp.calendaralarm.missedalarm;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.nd.DateUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 错过的提醒：presenter
 */
public class MissedAlarmPresenterImpl implements MissedAlarmPresenter, MissedAlarmLoader.LoadCallback {
    private MissedAlarmView view;
    private Context context;
    private MissedAlarmLoader loader;

    Comparator<Schedule> comparator;

    public MissedAlarmPresenterImpl(Context context, MissedAlarmView view) {
        this.comparator = new ScheduleStartComparator(this);

        this.context = context;
        this.view = view;
        // The loader reports back to this instance through LoadCallback.
        loader = new MissedAlarmLoader(context, this);
    }

    @Override
    public void load() {
        loader.loadSchedules();
    }

    @Override
    public void dismiss() {
        loader.clearMissedAlarms(context);
    }

    @Override
    public void onSchedulesLoaded(List<Schedule> schedules) {
        if (schedules != null && schedules.size() != 0) {
            for (Schedule schedule : schedules) {
                Date oStartTime = schedule.getoStartTime();
                // Duration is in seconds; multiplying by 1000L converts it to milliseconds in long
                // arithmetic.
                Date oEndTime = new Date(oStartTime.getTime() + schedule.getDuration() * 1000L);
                // 跨天日程：结束于当天的从0点开始显示，否则按全天日程显示
                if (schedule.getDuration() != 0 &&
                        (!DateUtils.isSameDayOfDates(oStartTime, oEndTime) &&
                                !DateUtils.isSameDayOfDates(oStartTime, schedule.getStartTime())))
                {
                    // Example: an original start at 22:00 with 7200 seconds ends at 00:00 the next
                    // day, so an occurrence starting on that next day has its start moved to 00:00
                    // of that day. If the occurrence's day is not the end day, the schedule is
                    // shown as all-day instead. Both changes alter the loaded objects themselves.
                    if (DateUtils.isSameDayOfDates(oEndTime, schedule.getStartTime())) {
                            // 结束日期显示为当天
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(schedule.getStartTime());
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            schedule.setStartTime(calendar.getTime());
                        }
                    else {
                        schedule.setAllDayEvent(true);
                    }
                }
            }

            // Sorting happens after the start-time changes above, so reset starts are ordered at
            // midnight.
            Collections.sort(schedules, comparator);  //重新排序

            List<Schedule> schedulesExceptShareSchedule = ScheduleUtils.excludeSharedCopies(context, schedules);
            view.showSchedules(com.sollerix.coco.schedule.ScheduleUtils.buildDayGroups(context, schedulesExceptShareSchedule));
        } else {
            // An empty or failed load closes the screen, and closing also clears the stored missed
            // alarms.
            view.close();
        }
    }

}
