/*
 * Orders minute values ascending by natural Integer order, the same order Collections.sort gives
 * without a comparator.
 */
package com.sollerix.coco.manager;

import java.util.Comparator;

class AlarmMinutesComparator implements Comparator<Integer> {
    final AlarmReminderHelper helper;

    AlarmMinutesComparator(AlarmReminderHelper helper) {
        this.helper = helper;
    }

    public int compare(Integer a, Integer b) {

        return a.compareTo(b);
    }
}
