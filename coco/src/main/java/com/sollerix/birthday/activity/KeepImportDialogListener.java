/*
 * The negative choice in the filter screen's give-up dialog only logs an analytics event.
 * ImportFilterActivity stays open with its filter flags unchanged.
 */
package com.sollerix.birthday.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class KeepImportDialogListener implements DialogInterface.OnClickListener {
    final ImportFilterActivity activity;

    KeepImportDialogListener(ImportFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(activity, "5'9_ImportFilterActivity", "不放弃导入");
    }
}
