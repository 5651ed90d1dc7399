/*
 * Switches the search screen to the to-do list: it hides the schedule tab marker, shows the to-do
 * marker, moves the ViewPager to page 1 and logs the switch.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SearchScheduleShowTodoListener implements View.OnClickListener {

    final SearchScheduleNoteListActivity searchActivity;

    SearchScheduleShowTodoListener(SearchScheduleNoteListActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        this.searchActivity.scheduleTabIcon.setVisibility(View.GONE);
        this.searchActivity.todoTabIcon.setVisibility(View.VISIBLE);
        // Index 1 pairs with the to-do marker; the personal listener uses 0, so both must change
        // together if pages are reordered.
        this.searchActivity.viewPager.setCurrentItem(1);
        MobclickAgent.onEvent(this.searchActivity, "610_SearchScheduleNoteListActivity", "个人、待办_搜索页_显示待办列表");
    }


}
