/*
 * Receives the to-do search result count: it shows the search body and writes "待办(n)" on the to-do
 * tab title, and also on the only-notes count label when that tab is visible.
 */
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
        this.searchActivity.searchBody.setVisibility(View.VISIBLE);
        // For example, size 3 gives "待办(3)".
        this.searchActivity.todoTitleButton.setText("待办" + "(" + size + ")");
        if (this.searchActivity.onlyNoteTab.getVisibility() == View.VISIBLE) {
            this.searchActivity.onlyNoteCountText.setText("待办" + "(" + size + ")");
        }
    }


}
