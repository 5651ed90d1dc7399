/*
 * Records an analytics event when the group search input is clicked, and does nothing else.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

// track click on input
class GroupSearchInputClickListener implements View.OnClickListener {
    final GroupSearchActivity activity;

    GroupSearchInputClickListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "610_GroupSearchActivity", "输入框点击");
    }
}
