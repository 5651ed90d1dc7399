package com.sollerix.coco.mvp.group.contactschedule;

import com.sollerix.coco.mvp.group.data.ContactSchedule;

import java.util.Comparator;

/**
 * Orders all-day schedules after others; two all-day entries compare as 1 whichever side is first.
 */
class AllDayFirstComparator implements Comparator<ContactSchedule> {
    final ContactScheduleActivity activity;

    AllDayFirstComparator(ContactScheduleActivity anActivity) {
        this.activity = anActivity;
    }

    @Override
    public int compare(ContactSchedule lhs, ContactSchedule rhs) {
        if (lhs.isAllday()) {
            return 1;
        } else if (rhs.isAllday()) {
            return -1;
        } else {
            return 0;
        }
    }
}
