/*
 * Subclassing TypeToken captures the generic response-of-list type, so Gson can parse the cached
 * calendar JSON kept in preferences.
 */
package com.sollerix.coco.mvp.selectcalendar;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;

import java.util.List;

class LocalCalendarsTypeToken extends TypeToken<GroupDataResponse<List<SelectCalendarItem>>> {

    final SelectCalendarPresenterImpl presenter;

    LocalCalendarsTypeToken(SelectCalendarPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
