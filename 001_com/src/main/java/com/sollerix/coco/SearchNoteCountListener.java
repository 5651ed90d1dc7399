package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.fragment.SearchNoteFragment;

class SearchNoteCountListener implements SearchNoteFragment.OnSearchResultListener {

    final SearchScheduleNoteListActivity searchActivity;

    SearchNoteCountListener(SearchScheduleNoteListActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onResultCount(int size) {
        this.searchActivity.tabLayout.setVisibility(View.VISIBLE);
        this.searchActivity.todoTabText.setText("待办" + "(" + size + ")");
        if (this.searchActivity.stickyTabLayout.getVisibility() == View.VISIBLE) {
            this.searchActivity.stickyTodoTabText.setText("待办" + "(" + size + ")");
        }
    }


}
