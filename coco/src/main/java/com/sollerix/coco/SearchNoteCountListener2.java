/*
 * Shows the search result area and puts the to-do hit count in the to-do tab title. The same count
 * also goes into the notes-only header when that header is visible.
 */
package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.fragment.SearchNoteFragment;

/**
 * 个人、待办_搜索_待办分类
 */
class SearchNoteCountListener2 implements SearchNoteFragment.OnSearchResultListener {
    final SearchScheduleNoteListActivity searchActivity;

    SearchNoteCountListener2(SearchScheduleNoteListActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onResultCount(int count) {
        this.searchActivity.searchBody.setVisibility(View.VISIBLE);
        this.searchActivity.todoTitleButton.setText("待办(" + count + ")");
        // The notes-only header is updated only while it is visible. A hidden header keeps its
        // earlier text.
        if (this.searchActivity.onlyNoteTab.getVisibility() == View.VISIBLE) {
            this.searchActivity.onlyNoteCountText.setText("待办(" + count + ")");
        }
    }
}
