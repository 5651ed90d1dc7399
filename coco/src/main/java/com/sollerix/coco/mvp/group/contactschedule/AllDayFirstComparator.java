/*
 * Ranks schedules only by whether they are all-day, with timed entries ahead, and treats two timed
 * entries as equal too, so a stable sort keeps their prior order.
 */
package com.sollerix.coco.mvp.group.contactschedule;

import com.sollerix.coco.mvp.group.data.ContactSchedule;

import java.util.Comparator;

/**
 * Orders all-day schedules after others; two all-day entries compare as equal.
 */
class AllDayFirstComparator implements Comparator<ContactSchedule> {
    final ContactScheduleActivity activity;

    AllDayFirstComparator(ContactScheduleActivity anActivity) {
        this.activity = anActivity;
    }

    @Override
    public int compare(ContactSchedule lhs, ContactSchedule rhs) {
        if (lhs.isAllday()) {
            // Example: lhs all-day and rhs timed yields 1, which places lhs later.
            return rhs.isAllday() ? 0 : 1;
        } else if (rhs.isAllday()) {
            return -1;
        } else {
            return 0;
        }
    }
}
