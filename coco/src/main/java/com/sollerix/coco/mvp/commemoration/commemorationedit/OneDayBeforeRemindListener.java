/*
 * Checkbox listener for the one-day-before reminder: it passes remind type 1 and the new state to
 * the presenter, then logs an analytics event. It also fires when the presenter sets the box
 * through setRemindChecked.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;

class OneDayBeforeRemindListener implements CompoundButton.OnCheckedChangeListener {

    final CommemorationEditActivity activity;

    OneDayBeforeRemindListener(CommemorationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.presenter.toggleRemind(1, isChecked);
        MobclickAgent.onEvent(activity, "693_CommemorationEditActivity", "点击提醒--提前1天");
    }
}
