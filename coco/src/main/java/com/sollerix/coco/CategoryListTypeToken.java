/*
 * Subclassing TypeToken captures the full generic type GroupDataResponse<List<Category>> so Gson
 * can deserialize it; the constructor only stores the ScheduleList.
 */
package com.sollerix.coco;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.schedule.Category;

import java.util.List;

class CategoryListTypeToken extends TypeToken<GroupDataResponse<List<Category>>> {
    final ScheduleList scheduleList;

    CategoryListTypeToken(ScheduleList scheduleList) {
        this.scheduleList = scheduleList;
    }
}
