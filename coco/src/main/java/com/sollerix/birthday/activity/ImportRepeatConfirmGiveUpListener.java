/*
 * Confirming give-up on the repeat screen logs an analytics event, starts BirthdayActivity and
 * finishes ImportRepeatActivity. Nothing is imported on this path, and pressing back does not
 * return here.
 */
package com.sollerix.birthday.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class ImportRepeatConfirmGiveUpListener implements DialogInterface.OnClickListener {
    final ImportRepeatActivity activity;

    ImportRepeatConfirmGiveUpListener(ImportRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(activity, "ImportRepeatActivity", "放弃导入确认");

        Intent intent = new Intent();

        intent.setClass(activity, BirthdayActivity.class);

        activity.startActivity(intent);

        activity.finish();
    }
}
