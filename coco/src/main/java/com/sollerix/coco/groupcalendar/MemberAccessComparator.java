/*
 * Orders group members by access type, highest first, and breaks ties by nickname using String
 * natural order.
 */
package com.sollerix.coco.groupcalendar;

import com.sollerix.coco.entities.ScheduleUser;

import java.util.Comparator;

class MemberAccessComparator implements Comparator<ScheduleUser> {
    final GroupMemberActivity activity;

    MemberAccessComparator(GroupMemberActivity anActivity) {
        activity = anActivity;
    }

    public int compare(ScheduleUser a, ScheduleUser b) {
        int diff = 0;
        if (a == null || b == null) {
            diff = 0;
        } else {
            // Negating a minus b reverses the order. For example, access 3 against 1 gives -2, so
            // the member with 3 sorts first.
            diff = (int)-(a.getAccessType() - b.getAccessType());
        }
        if (diff != 0)
            return diff;
        else
            return a.getNick().compareTo(b.getNick());
    }
}
