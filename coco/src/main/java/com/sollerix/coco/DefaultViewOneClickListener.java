/*
 * Marks the first layout selected and the second not, and saves default state 1. It then reports
 * RESULT_OK to the caller, broadcasts "coco_action_default_view_change" limited to this package,
 * and closes the activity. setResult comes before finish, so the result is already set when the
 * activity ends.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

class DefaultViewOneClickListener implements View.OnClickListener {
    final SettingDefaultViewActivity activity;
    final LinearLayout firstLayout;
    final LinearLayout secondLayout;

    DefaultViewOneClickListener(SettingDefaultViewActivity activity, LinearLayout firstLayout, LinearLayout secondLayout) {
        this.activity = activity;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public void onClick(View v) {
        firstLayout.setSelected(true);
        activity.defaultViewSettings.saveDefaultState(1);
        secondLayout.setSelected(false);

        activity.setResult(Activity.RESULT_OK);
        Intent intent = new Intent("coco_action_default_view_change");
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);

        activity.finish();
    }
}
