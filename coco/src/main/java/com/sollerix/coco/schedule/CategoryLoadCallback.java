/*
 * Receives the category list loaded through CategoryManager, stores it on the activity, works out
 * which entry should appear selected, and hands the list to the adapter so the view redraws. A
 * null list is treated as a failed load and may produce a toast instead.
 */
package com.sollerix.coco.schedule;

import android.widget.Toast;

import com.sollerix.coco.manager.CategoryManager;

import java.util.List;

/**
 * 加载日程分类列表回调接口实例，用于设置加载完成后要执行的操作。
 *
 */
class CategoryLoadCallback implements CategoryManager.CategoryCallback
{
    final ScheduleCategoryActivity activity;  // 该监听类所属的ScheduleCategoryActivity实例。
    final boolean showErrorOnEmpty;  // 当日程分类列表为空时，是否显示错误信息。

    /**
     * 构造函数。
     *
     * @param activity 该监听类所属的ScheduleCategoryActivity实例。
     * @param showErrorOnEmpty 当日程分类列表为空时，是否显示错误信息。
     */
    CategoryLoadCallback(ScheduleCategoryActivity activity, boolean showErrorOnEmpty)
    {
        this.activity = activity;
        this.showErrorOnEmpty = showErrorOnEmpty;
    }

    @Override
    public void setResult(List<Category> categories)
    {
        // A non-null but empty list still replaces the activity's list and refreshes the adapter;
        // only null takes the error path.
        if (categories != null) {
            activity.categories = categories;
            // Every entry is checked with no break, so when several titles match, the last match's
            // id wins; with no match selectedId keeps its earlier value.
            for (int i = 0; i < activity.categories.size(); ++i) {
                // The current category's title takes priority; tagName is compared only when no
                // category is set.
                if (activity.category != null) {
                    if (activity.categories.get(i).getTitle().equals(activity.category.getTitle())) {
                        activity.selectedId = activity.categories.get(i).getId();
                    }
                } else {
                    if (activity.categories.get(i).getTitle().equals(activity.tagName)){
                        activity.selectedId = activity.categories.get(i).getId();
                    }
                }
            }
            activity.adapter.setCategories(activity.categories);
            activity.adapter.notifyDataSetChanged();
        } else {
            // 如果设置了要显示错误信息，则显示。
            if (showErrorOnEmpty)
                Toast.makeText(activity.context, "暂无网络，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
