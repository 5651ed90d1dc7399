/*
 * Captures GroupDataResponse<List<Category>> as a runtime type, so Gson can rebuild the generic
 * list in parseCategories.
 */
package com.sollerix.coco.manager;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.schedule.Category;

import java.util.List;

class TagListToken extends TypeToken<GroupDataResponse<List<Category>>> {
    final CategoryManager manager;

    TagListToken(CategoryManager manager) {
        this.manager = manager;
    }
}
