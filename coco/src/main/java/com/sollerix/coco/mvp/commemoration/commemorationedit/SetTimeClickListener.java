/*
 * Click handler for the date row: it asks the presenter to start date picking, then logs the click
 * with MobclickAgent.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SetTimeClickListener implements View.OnClickListener {

    final CommemorationEditActivity activity;

    SetTimeClickListener(CommemorationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.pickDate();
        MobclickAgent.onEvent(activity, "693_CommemorationEditActivity", "点击设置时间");
    }
}
