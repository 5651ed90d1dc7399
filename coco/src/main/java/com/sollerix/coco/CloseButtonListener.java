package com.sollerix.coco;

import android.app.Activity;
import android.view.View;

import com.sollerix.coco.helper.HuangliHelper;

/**
 * The close button of the daily almanac alert (HuangliAlert): turns the daily alert off and closes
 * the screen.
 */
class CloseButtonListener implements View.OnClickListener {
    final Activity activity;
    final HuangliHelper helper;

    CloseButtonListener(Activity activity, HuangliHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.setAlertEnabled(false);
        activity.finish();
    }
}
