/*
 * Captures GroupDataResponse<List<Category>> for Gson; a TypeToken subclass keeps those type
 * arguments available at runtime.
 */
package com.sollerix.coco.manager;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.schedule.Category;

import java.util.List;

class CategoryListToken extends TypeToken<GroupDataResponse<List<Category>>> {
    final CategoryFetchTask manager;

    CategoryListToken(CategoryFetchTask task) {
        this.manager = task;
    }
}
