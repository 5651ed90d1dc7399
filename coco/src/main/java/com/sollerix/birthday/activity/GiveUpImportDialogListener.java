/*
 * The positive choice in the filter screen's give-up dialog logs an analytics event, starts
 * BirthdayActivity with a plain explicit intent and finishes ImportFilterActivity, so pressing
 * back does not return to the filter screen.
 */
package com.sollerix.birthday.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class GiveUpImportDialogListener implements DialogInterface.OnClickListener {
    final ImportFilterActivity activity;

    GiveUpImportDialogListener(ImportFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(activity, "5'9_ImportFilterActivity", "放弃导入");

        Intent intent = new Intent();

        intent.setClass(activity, BirthdayActivity.class);

        activity.startActivity(intent);

        activity.finish();
    }
}
