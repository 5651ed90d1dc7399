/*
 * Shows the search result area and puts the schedule hit count in the schedule tab title.
 */
package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.fragment.SearchScheduleFragment;

/**
 * 个人、待办_搜索_日程分类
 */
class ScheduleCountListener implements SearchScheduleFragment.OnResultCountListener {
    final SearchScheduleNoteListActivity searchActivity;

    ScheduleCountListener(SearchScheduleNoteListActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onResultCount(int count) {
        this.searchActivity.searchBody.setVisibility(View.VISIBLE);
        // For a count of 3, the title reads 日程(3).
        this.searchActivity.scheduleTitleButton.setText("日程(" + count + ")");
    }
}
