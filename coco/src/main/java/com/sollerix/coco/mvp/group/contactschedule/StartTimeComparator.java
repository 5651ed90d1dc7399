/*
 * Orders schedules by ascending start time; it is used to sort the downloaded list before display.
 */
package com.sollerix.coco.mvp.group.contactschedule;

import com.sollerix.coco.mvp.group.data.ContactSchedule;

import java.util.Comparator;

class StartTimeComparator implements Comparator<ContactSchedule> {
    final ContactScheduleLoader loader;

    StartTimeComparator(ContactScheduleLoader theLoader) {
        this.loader = theLoader;
    }

    @Override
    public int compare(ContactSchedule arg0, ContactSchedule arg1) {
        // Explicit comparisons avoid narrowing a long difference to int, which could overflow.
        // Equal times return 0, so a stable sort keeps the received order.
        if (arg0.getStartTime() > arg1.getStartTime()) {
            return 1;
        } else if (arg0.getStartTime() < arg1.getStartTime()) {
            return -1;
        } else {
            return 0;
        }
    }
}
