/*
 * Resets the join-group search screen. It clears the text, empties the results and paging, hides
 * both the list and the empty-state layouts, then focuses the input again and toggles the soft
 * keyboard so a new query can be typed.
 */
package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;

// clear input and result list
class SearchClearClickListener implements View.OnClickListener {
    final SearchJoinGroupSchedule schedule;

    SearchClearClickListener(SearchJoinGroupSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the list is emptied and paging restarts from page
        // 0.
        schedule.hideKeyboard();
        schedule.page = 0;
        schedule.searchInput.setText("");
        schedule.schedules.clear();
        schedule.adapter.notifyDataSetChanged();
        schedule.listLayout.setVisibility(View.GONE);
        schedule.emptyLayout.setVisibility(View.GONE);
        schedule.searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) schedule.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it shown, so its
        // effect depends on hideKeyboard having run first.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        MobclickAgent.onEvent(schedule, "610_SearchJoinGroupSchedule", "清空输入框");
    }
}
