package com.sollerix.coco.manager;

import android.content.Context;

import com.sollerix.coco.schedule.Category;
import com.sollerix.coco.schedule.ScheduleCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Schedule categories for the list screens: CategoryManager fetches the personal category list,
 * or the enterprise tag list, and caches the answer; each entry is handed on as a ScheduleCategory
 * named by its title and typed by its attribute.
 */
public class ScheduleManager {

    public interface LoadCallback {
        /** The loaded categories, or null when the fetch failed. */
        void onLoaded(List<ScheduleCategory> list);
    }

    public void load(Context context, boolean showDialog, boolean useTagList, final LoadCallback callback) {
        new CategoryManager().loadCategories(context, showDialog, useTagList, new CategoryManager.CategoryCallback() {
            @Override
            public void setResult(List<Category> categories) {
                List<ScheduleCategory> list = null;
                if (categories != null) {
                    list = new ArrayList<ScheduleCategory>();
                    for (Category category : categories) {
                        ScheduleCategory item = new ScheduleCategory();
                        item.setName(category.getTitle());
                        item.setType(category.getAttribute());
                        list.add(item);
                    }
                }
                if (callback != null) {
                    callback.onLoaded(list);
                }
            }
        });
    }
}
