/*
 * Starts a fresh search in SearchJoinGroupSchedule when Enter is pressed in its search field.
 */
package com.sollerix.coco;

import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SearchJoinKeyListener implements View.OnKeyListener {
    final SearchJoinGroupSchedule schedule;

    SearchJoinKeyListener(SearchJoinGroupSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the first ACTION_DOWN of Enter is handled. Key-up and auto-repeat events return
        // false, so one press runs one search and other keys still reach the field.
        if (keyCode != KeyEvent.KEYCODE_ENTER
                || event.getAction() != KeyEvent.ACTION_DOWN
                || event.getRepeatCount() != 0) {
            return false;
        }
        schedule.hideKeyboard();
        // The list layout is hidden only when the results are already empty at the moment Enter is
        // pressed.
        if (schedule.schedules.size() == 0) {
            schedule.listLayout.setVisibility(View.GONE);
        }
        // The footer is removed and paging reset to page 0 before doSearch, so each search begins
        // at the first page.
        schedule.resultListView.removeFooterView(schedule.footerView);
        schedule.page = 0;
        schedule.schedules.clear();
        schedule.doSearch();
        MobclickAgent.onEvent(schedule, "610_SearchJoinGroupSchedule", "点击键盘搜索");
        return true;
    }
}
