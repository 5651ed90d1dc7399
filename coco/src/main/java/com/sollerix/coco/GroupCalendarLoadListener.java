/*
 * Receives the loaded group calendars and replaces PrintActivity's calendarItems with them, then
 * asks the activity to redraw.
 */
package com.sollerix.coco;

import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.mvp.group.mygroup.MyGroupModel;

import java.util.List;

class GroupCalendarLoadListener implements MyGroupModel.CalendarsCallback {
    final PrintActivity activity;

    GroupCalendarLoadListener(PrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalendarsLoaded(List<MyGroupCalendarItem> calendars) {
        // Clearing first means the list holds only this load's calendars, with no entries left
        // from an earlier load.
        activity.calendarItems.clear();
        activity.calendarItems.addAll(calendars);
        activity.refreshView();
    }
}
