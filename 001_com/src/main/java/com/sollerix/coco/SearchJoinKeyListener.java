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
        // Acts only on the first Enter key-down. Key-up and auto-repeat return false, so one press
        // starts one search.
        if (keyCode != KeyEvent.KEYCODE_ENTER
                || event.getAction() != KeyEvent.ACTION_DOWN
                || event.getRepeatCount() != 0) {
            return false;
        }
        schedule.cancelRequest();
        if (schedule.resultItems.size() == 0) {
            schedule.emptyHint.setVisibility(View.GONE);
        }
        // The footer is removed and paging reset to page 0 before loadData, so each search begins
        // at the first page.
        schedule.listView.removeFooterView(schedule.footerView);
        schedule.pageIndex = 0;
        schedule.resultItems.clear();
        schedule.loadData();
        MobclickAgent.onEvent(schedule, "610_SearchJoinGroupSchedule", "点击键盘搜索");
        return true;
    }
}
