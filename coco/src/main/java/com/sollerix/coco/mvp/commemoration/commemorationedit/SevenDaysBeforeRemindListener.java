/*
 * Checkbox listener for the seven-days-before reminder: it passes remind type 7 and the new state
 * to the presenter, then logs an analytics event. It also fires when the presenter sets the box
 * through setRemindChecked.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;

class SevenDaysBeforeRemindListener implements CompoundButton.OnCheckedChangeListener {

    final CommemorationEditActivity activity;

    SevenDaysBeforeRemindListener(CommemorationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.presenter.toggleRemind(7, isChecked);
        MobclickAgent.onEvent(activity, "693_CommemorationEditActivity", "点击提醒--提前7天");
    }
}
