/*
 * Captures the full generic type GroupDataResponse<List<Category>> for Gson. TypeToken has to be
 * subclassed so that its type arguments are kept at runtime.
 */
package com.sollerix.coco;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.schedule.Category;

import java.util.List;

/**
 * 分类
 */
class CategoryListType extends TypeToken<GroupDataResponse<List<Category>>> {
    final NoteListFragment fragment;

    CategoryListType(NoteListFragment fragment) {
        this.fragment = fragment;
    }
}
