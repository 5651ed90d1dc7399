/*
 * Captures the generic type GroupDataResponse<List<Category>> for Gson; subclassing TypeToken
 * keeps the full parameterized type available at runtime.
 */
package com.sollerix.coco.fragment;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.schedule.Category;

import java.util.List;

class ScheduleCategoryTypeToken extends TypeToken<GroupDataResponse<List<Category>>> {
    final ScheduleListFragment fragment;

    ScheduleCategoryTypeToken(ScheduleListFragment scheduleListFragment) {
        fragment = scheduleListFragment;
    }
}
