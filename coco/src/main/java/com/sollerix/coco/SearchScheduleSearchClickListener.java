/*
 * Logs an analytics event under the "610_SearchScheduleNoteListActivity" key when the search
 * control is clicked; it runs no search and leaves the keyboard alone.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SearchScheduleSearchClickListener implements View.OnClickListener {

    final SearchScheduleNoteListActivity searchActivity;

    SearchScheduleSearchClickListener(SearchScheduleNoteListActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.searchActivity, "610_SearchScheduleNoteListActivity", "\u4e2a\u4eba\u3001\u5f85\u529e_\u641c\u7d22\u9875_\u70b9\u51fb\u952e\u76d8\u641c\u7d22");
    }


}
