/*
 * Collects reminder lead times from alarms in ascending order, and turns a lead time in minutes
 * into a reminder label.
 */
package com.sollerix.coco.manager;

import com.sollerix.android.calendar365.calendar.ScheduleAlarm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlarmReminderHelper {

    /**
     * Null alarms are skipped, and duplicate lead times are kept.
     */
    public List<Integer> collectBeforeMinutes(List<ScheduleAlarm> alarms) {

        List<Integer> minutes = new ArrayList<>();

        for (int i = 0; i < alarms.size(); i++) {

            ScheduleAlarm alarm = alarms.get(i);

            if (alarm != null) {

                int minute = alarm.getBeforeMinutes();

                minutes.add(minute);
            }
        }

        Collections.sort(minutes);

        return minutes;
    }

    public void sortMinutes(List<Integer> minutes) {
        Collections.sort(minutes, new AlarmMinutesComparator(this));
    }

    /**
     * Picks the label by range: 0 gives the on-time text, under 60 gives minutes, under 1440 gives
     * whole hours, and anything else gives whole days, both by integer division. For example, 90
     * gives 1 hour and 3000 gives 2 days.
     */
    public String getReminderLabel(int beforeMinutes) {
        if (beforeMinutes == 0) {
            return "正点提醒";
        }

        if (beforeMinutes < 60) {
            return beforeMinutes + "分钟前提醒";
        }

        if (beforeMinutes < 24 * 60) {
            return beforeMinutes / 60 + "小时前提醒";
        }

        int days = beforeMinutes / 60 / 24;

        return days + "天前提醒";
    }
}
