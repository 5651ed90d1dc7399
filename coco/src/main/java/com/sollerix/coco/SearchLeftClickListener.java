/*
 * Back handler for the group calendar search screen: it logs an exit analytics event, hides the
 * keyboard through the activity, then finishes it.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SearchLeftClickListener implements View.OnClickListener {
    final SearchGroupCalendarActivity activity;

    SearchLeftClickListener(SearchGroupCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "610_SearchGroupCalendarActivity", "退出");
        activity.hideKeyboard();
        activity.finish();
    }
}
