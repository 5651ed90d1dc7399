/*
 * Logs an analytics event each time the search input of the join-group search screen is clicked,
 * and has no other effect.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SearchJoinInputClickListener implements View.OnClickListener {
    final SearchJoinGroupSchedule schedule;

    SearchJoinInputClickListener(SearchJoinGroupSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(schedule, "610_SearchJoinGroupSchedule", "点击输入框");
    }
}
