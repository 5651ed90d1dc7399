/*
 * Logs each change of the track switch, with the new value appended, as an analytics event. The
 * presenter then saves the value unless it is refreshing.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture;

import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;

class GestureTrackSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final GestureActivity activity;

    GestureTrackSwitchListener(final GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MobclickAgent.onEvent(activity,"681_GestureActivity", "显示手势轨迹-"+isChecked);
        activity.presenter.saveTrackSetting(isChecked);
    }

}
