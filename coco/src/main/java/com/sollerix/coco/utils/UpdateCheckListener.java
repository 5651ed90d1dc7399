/*
 * Checkbox listener that records whether the offered update should be ignored. It logs a Umeng
 * analytics event for the new state and then saves the flag through UpdateUtils.
 */
package com.sollerix.coco.utils;

import android.app.Activity;
import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;

class UpdateCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UpdateUtils.UpgradeInfoHolder updateInfo;
    final Activity activity;

    UpdateCheckListener(Activity activity, UpdateUtils.UpgradeInfoHolder updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        boolean ignore = false;
        // Checked means ignore this version; the branches differ only in the event label.
        if (isChecked) {
            ignore = true;
            MobclickAgent.onEvent(activity, "630_UpdateUtils", "升级弹框-忽略该版");
        } else {
            ignore = false;
            MobclickAgent.onEvent(activity, "630_UpdateUtils", "升级弹框-不忽略该版");
        }
        // Runs on every toggle, so unchecking stores false again for the same updateInfo.
        UpdateUtils.saveFlag(activity, updateInfo, ignore);
    }
}
