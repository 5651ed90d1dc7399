/*
 * Receives the schedule search result count, reveals the search body and labels the schedule tab
 * title "日程(n)", for example "日程(0)" when nothing matched.
 */
package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.fragment.SearchScheduleFragment;

class SearchScheduleCountListener implements SearchScheduleFragment.OnResultCountListener {

    final SearchScheduleNoteListActivity searchActivity;

    SearchScheduleCountListener(SearchScheduleNoteListActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onResultCount(int count) {
        this.searchActivity.searchBody.setVisibility(View.VISIBLE);
        this.searchActivity.scheduleTitleButton.setText("日程(" + count + ")");
    }


}
