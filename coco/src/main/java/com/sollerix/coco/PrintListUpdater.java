/*
 * Callback that copies loaded group calendars into the activity's list in place, keeping the same
 * list object, then calls refreshView so the screen shows them.
 */
package com.sollerix.coco;

import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.mvp.group.mygroup.MyGroupModel;

import java.util.List;

class PrintListUpdater implements MyGroupModel.CalendarsCallback {

    final PrintActivity activity;

    PrintListUpdater(PrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalendarsLoaded(List<MyGroupCalendarItem> calendarItems) {
        activity.calendarItems.clear();
        activity.calendarItems.addAll(calendarItems);
        activity.refreshView();
    }
}
