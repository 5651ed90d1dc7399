package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Hides the keyboard and closes the screen.
 */
class SearchJoinGroupExitListener implements View.OnClickListener {
    final SearchJoinGroupSchedule activity;

    SearchJoinGroupExitListener(SearchJoinGroupSchedule activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The event is logged before hideKeyboard, and finish runs last.
        MobclickAgent.onEvent(activity, "610_SearchJoinGroupSchedule", "退出");
        activity.hideKeyboard();
        activity.finish();
    }
}
