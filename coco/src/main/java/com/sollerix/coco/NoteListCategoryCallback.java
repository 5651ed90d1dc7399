/*
 * Receives loaded categories for NoteListFragment. It appends them to the given list, copies that
 * whole list into the fragment's categories and then redraws the adapter.
 */
package com.sollerix.coco;

import com.sollerix.coco.manager.CategoryManager;
import com.sollerix.coco.schedule.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载分类回调
 */
class NoteListCategoryCallback implements CategoryManager.CategoryCallback {
    final NoteListFragment fragment;
    final ArrayList list;


    NoteListCategoryCallback(NoteListFragment noteListFragment, ArrayList list) {
        this.fragment = noteListFragment;
        this.list = list;
    }

    @Override
    public void setResult(List<Category> categories) {
        if (categories != null) {
            // A null result adds nothing. Any entries already in the list are still copied into
            // the fragment below.
            this.list.addAll(categories);
        }
        // The given list is changed in place, and all of it is appended to the fragment's
        // categories, after what the fragment already holds.
        this.fragment.categories.addAll(this.list);
        // The adapter may not exist yet. In that case the data is still stored, and only the
        // redraw is skipped.
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
