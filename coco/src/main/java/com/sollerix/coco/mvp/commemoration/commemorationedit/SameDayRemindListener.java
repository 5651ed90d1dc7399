/*
 * Checkbox listener for the same-day reminder: it passes remind type 0 and the new state to the
 * presenter, then logs an analytics event. It also fires when the presenter sets the box through
 * setRemindChecked.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;

class SameDayRemindListener implements CompoundButton.OnCheckedChangeListener {

    final CommemorationEditActivity activity;

    SameDayRemindListener(CommemorationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.presenter.toggleRemind(0, isChecked);
        MobclickAgent.onEvent(activity, "693_CommemorationEditActivity", "点击提醒--当天");
    }
}
