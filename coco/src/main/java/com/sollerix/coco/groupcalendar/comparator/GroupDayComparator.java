package com.sollerix.coco.groupcalendar.comparator;

import com.sollerix.coco.groupcalendar.GroupAllScheduleList;

import java.util.Comparator;

/**
 * Orders the day groups of a schedule list by their day, earliest first.
 */
public class GroupDayComparator implements Comparator<GroupAllScheduleList.DayGroup> {

    @Override
    public int compare(GroupAllScheduleList.DayGroup lhs, GroupAllScheduleList.DayGroup rhs) {
        return lhs.date.compareTo(rhs.date);
    }
}
