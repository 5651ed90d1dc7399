/*
 * Receives loaded categories and appends them to the caller's list. It then adds title-only
 * entries: a system calendar entry when the flag is set, a Google entry when the account has
 * Google, and an anniversary entry in every case. The whole list is copied into
 * scheduleList.categories and the adapter is refreshed.
 */
package com.sollerix.coco;

import android.content.Context;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.manager.CategoryManager;
import com.sollerix.coco.schedule.Category;

import java.util.ArrayList;
import java.util.List;

class CategoryLoadCallbackImpl implements CategoryManager.CategoryCallback {
    final ScheduleList scheduleList;
    final ArrayList categorys;
    final boolean systemcalendar;
    final Context context;

    CategoryLoadCallbackImpl(ScheduleList scheduleList, ArrayList arrayList, boolean showSystemCalendar, Context context) {
        this.scheduleList = scheduleList;
        this.categorys = arrayList;
        this.systemcalendar = showSystemCalendar;
        this.context = context;
    }

    @Override
    public void setResult(List<Category> arrayList) {
        // A null result still gets the title-only entries. For example, result [A, B] with the
        // flag set and no Google yields A, B, system calendar, anniversary.
        if (arrayList != null) {
            this.categorys.addAll(arrayList);
        }
        if (this.systemcalendar) {
            Category category = new Category();
            category.setTitle("系统日历");
            this.categorys.add(category);
        }
        // A new AccountManager is built on each call, so the account state is read fresh.
        if (new AccountManager(this.context).getAccount().isHasGoogle()) {
            Category googleCategory = new Category();
            googleCategory.setTitle("Google日历");
            this.categorys.add(googleCategory);
        }
        Category anniversaryCategory = new Category();
        anniversaryCategory.setTitle("纪念日");
        this.categorys.add(anniversaryCategory);
        // This appends rather than replaces, so anything already in scheduleList.categories stays
        // ahead of these entries.
        this.scheduleList.categories.addAll(this.categorys);
        // The adapter may not exist yet; the data is stored either way.
        if (this.scheduleList.categoryAdapter != null) {
            this.scheduleList.categoryAdapter.notifyDataSetChanged();
        }
    }
}
