/*
 * Runs the activity's search when the search button is tapped, logging an analytics event first.
 * The keyboard Enter path in GroupSearchKeyListener does the same.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GroupSearchButtonListener implements View.OnClickListener {

    final GroupSearchActivity activity;

    GroupSearchButtonListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "610_GroupSearchActivity", "点击搜索按钮");
        activity.search();
    }
}
