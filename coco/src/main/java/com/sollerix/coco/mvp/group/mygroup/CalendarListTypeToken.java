/*
 * Captures the nested generic type GroupDataResponse of a list of MyGroupCalendarItem, so Gson can
 * build it with the element type intact.
 */
package com.sollerix.coco.mvp.group.mygroup;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;

import java.util.List;

class CalendarListTypeToken extends TypeToken<GroupDataResponse<List<MyGroupCalendarItem>>> {
    final MyGroupModel model;

    CalendarListTypeToken(MyGroupModel m) {
        model = m;
    }
}
