/*
 * Runs a search when Enter is pressed in the search field: it logs an event, hides the keyboard,
 * then calls performSearch.
 */
package com.sollerix.coco;

import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SearchScheduleKeyListener implements View.OnKeyListener {

    final SearchScheduleNoteListActivity searchActivity;

    SearchScheduleKeyListener(SearchScheduleNoteListActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the first ACTION_DOWN of Enter counts; key up and auto repeat events fall through,
        // so holding the key does not search again. True consumes the event, while other keys
        // return false and go on to normal handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            MobclickAgent.onEvent(this.searchActivity, "610_SearchScheduleNoteListActivity", "个人、待办_搜索页_点击键盘搜索");
            this.searchActivity.hideKeyboard();
            this.searchActivity.performSearch();
            return true;
        }
        return false;
    }


}
