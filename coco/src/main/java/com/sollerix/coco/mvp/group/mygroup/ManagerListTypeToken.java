/*
 * Captures the same nested generic type as CalendarListTypeToken for Gson, but holds a reference
 * to a SyncSubscribedCalendarsTask.
 */
package com.sollerix.coco.mvp.group.mygroup;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;

import java.util.List;

class ManagerListTypeToken extends TypeToken<GroupDataResponse<List<MyGroupCalendarItem>>> {
    final SyncSubscribedCalendarsTask task;

    ManagerListTypeToken(SyncSubscribedCalendarsTask t) {
        task = t;
    }
}
