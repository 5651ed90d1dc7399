package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.fragment.SearchScheduleFragment;

class SearchScheduleCountListener implements SearchScheduleFragment.OnResultCountListener {

    final SearchScheduleNoteListActivity searchActivity;

    SearchScheduleCountListener(SearchScheduleNoteListActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onScheduleCountChanged(int count) {
        this.searchActivity.tabLayout.setVisibility(View.VISIBLE);
        this.searchActivity.scheduleTabText.setText("日程(" + count + ")");
    }


}
