/*
 * The submit button on the repeat screen logs an analytics event and then leaves all saving to
 * ImportRepeatActivity's saveEdits.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ImportRepeatSubmitClickListener implements View.OnClickListener {
    final ImportRepeatActivity activity;

    ImportRepeatSubmitClickListener(ImportRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "ImportRepeatActivity", "提交");

        activity.saveEdits();
    }
}
