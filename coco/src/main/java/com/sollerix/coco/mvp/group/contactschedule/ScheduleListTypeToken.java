/*
 * Captures the full generic type GroupDataResponse<List<ContactSchedule>> in a subclass. This lets
 * Gson build the nested list elements as ContactSchedule objects rather than generic maps.
 */
package com.sollerix.coco.mvp.group.contactschedule;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.mvp.group.data.ContactSchedule;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;

import java.util.List;

class ScheduleListTypeToken extends TypeToken<GroupDataResponse<List<ContactSchedule>>> {
    final ContactScheduleLoader loader;

    ScheduleListTypeToken(ContactScheduleLoader theLoader) {
        this.loader = theLoader;
    }
}
