/*
 * The give-up button does not leave the screen directly. It logs an analytics event and calls
 * showExitDialog on ImportRepeatActivity to ask the user first.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ImportRepeatGiveUpClickListener implements View.OnClickListener {
    final ImportRepeatActivity activity;

    ImportRepeatGiveUpClickListener(ImportRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "ImportRepeatActivity", "放弃导入");

        activity.showExitDialog();
    }
}
