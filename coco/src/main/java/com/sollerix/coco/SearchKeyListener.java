/*
 * Starts a fresh group-calendar search when Enter is pressed, resetting paging, results and the
 * footer first.
 */
package com.sollerix.coco;

import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SearchKeyListener implements View.OnKeyListener {
    final SearchGroupCalendarActivity activity;

    SearchKeyListener(SearchGroupCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the first ACTION_DOWN of Enter counts, so key repeats and the ACTION_UP of the same
        // press start no second search.
        if ((keyCode == KeyEvent.KEYCODE_ENTER)
                && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getRepeatCount() == 0)) {
            activity.hideKeyboard();
            if (activity.results.size() == 0)
                activity.resultLayout.setVisibility(View.GONE);
            activity.listView.removeFooterView(activity.footerTextView);
            // Reset before search() so the new query starts at page 0 with an empty list.
            activity.page = 0;
            activity.results.clear();
            activity.search();
            MobclickAgent.onEvent(activity, "610_SearchGroupCalendarActivity", "点击键盘搜索");
            return true;
        }
        return false;
    }
}
