/*
 * Logs a Umeng analytics event when the search input of SearchGroupCalendarActivity is tapped; the
 * click is not used for anything else.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SearchInputClickListener implements View.OnClickListener {
    final SearchGroupCalendarActivity activity;

    SearchInputClickListener(SearchGroupCalendarActivity searchGroupCalendarActivity) {
        this.activity = searchGroupCalendarActivity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "610_SearchGroupCalendarActivity", "点击输入框");
    }
}
