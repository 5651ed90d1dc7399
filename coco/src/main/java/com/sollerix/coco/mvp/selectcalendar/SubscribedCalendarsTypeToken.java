/*
 * Captures the generic response-of-list type so Gson can parse the subscribed-calendars reply in
 * SubscribedCalendarsTask.
 */
package com.sollerix.coco.mvp.selectcalendar;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;

import java.util.List;

class SubscribedCalendarsTypeToken extends TypeToken<GroupDataResponse<List<SelectCalendarItem>>> {

    final SubscribedCalendarsTask presenter;

    SubscribedCalendarsTypeToken(SubscribedCalendarsTask presenter) {
        this.presenter = presenter;
    }
}
