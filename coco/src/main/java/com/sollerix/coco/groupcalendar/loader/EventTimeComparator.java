/*
 * Orders CalendarItem objects by ascending calendar time in milliseconds, with equal times
 * comparing as 0.
 */
package com.sollerix.coco.groupcalendar.loader;

import com.sollerix.coco.entities.CalendarItem;

import java.util.Comparator;

public class EventTimeComparator implements Comparator<CalendarItem> {

    @Override
    public int compare(CalendarItem obj1, CalendarItem obj2) {

        // Comparing explicitly returns only -1, 0 or 1 and avoids overflowing an int by
        // subtracting two long values.
        if(obj1.calendar.getTimeInMillis() > obj2.calendar.getTimeInMillis()){
            return 1;
        }else if(obj1.calendar.getTimeInMillis() < obj2.calendar.getTimeInMillis()){
            return -1;
        } else {
            return 0;
        }
    }
}
