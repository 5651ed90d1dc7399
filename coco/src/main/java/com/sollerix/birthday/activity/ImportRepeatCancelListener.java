/*
 * The negative choice in the repeat screen's give-up dialog only logs an analytics event.
 * ImportRepeatActivity and its records stay as they are.
 */
package com.sollerix.birthday.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class ImportRepeatCancelListener implements DialogInterface.OnClickListener {
    final ImportRepeatActivity activity;

    ImportRepeatCancelListener(ImportRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(activity, "ImportRepeatActivity", "不放弃导入");
    }
}
