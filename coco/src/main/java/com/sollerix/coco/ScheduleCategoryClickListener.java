/*
 * Click handler for one row of the category drawer: it makes the category at the captured position
 * current, selects it, sets the title, refreshes the drawer list and closes the drawer if it is
 * open.
 */
package com.sollerix.coco;

import android.view.View;

class ScheduleCategoryClickListener implements View.OnClickListener {
    final ScheduleList.CategoryAdapter adapter;
    final int position;

    ScheduleCategoryClickListener(ScheduleList.CategoryAdapter categoryAdapter, int i) {
        this.adapter = categoryAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        ScheduleList scheduleList = this.adapter.scheduleList;
        // currentCategory is set first because the next three steps all read it.
        scheduleList.currentCategory = scheduleList.categories.get(this.position);
        this.adapter.scheduleList.selectCategory(this.adapter.scheduleList.currentCategory, true);
        this.adapter.scheduleList.titleView.setText(this.adapter.scheduleList.currentCategory.getTitle());
        // The drawer list is redrawn after the current category changes.
        this.adapter.scheduleList.categoryAdapter.notifyDataSetChanged();
        if (this.adapter.scheduleList.drawerView.isOpen()) {
            this.adapter.scheduleList.drawerView.close();
        }
    }
}
