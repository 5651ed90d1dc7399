/*
 * Switches the search screen to the personal schedule list: it shows the schedule tab marker,
 * hides the to-do marker, moves the ViewPager to page 0 and logs the switch.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SearchScheduleShowPersonalListener implements View.OnClickListener {

    final SearchScheduleNoteListActivity searchActivity;

    SearchScheduleShowPersonalListener(SearchScheduleNoteListActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        this.searchActivity.scheduleTabIcon.setVisibility(View.VISIBLE);
        this.searchActivity.todoTabIcon.setVisibility(View.GONE);
        // Page 0 pairs with the schedule marker being shown; SearchScheduleShowTodoListener
        // selects page 1 with the opposite visibilities.
        this.searchActivity.viewPager.setCurrentItem(0);
        MobclickAgent.onEvent(this.searchActivity, "610_SearchScheduleNoteListActivity", "个人、待办_搜索页_显示个人列表");
    }


}
