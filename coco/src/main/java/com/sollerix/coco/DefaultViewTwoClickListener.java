/*
 * Saves default state 2 from a click and ends the settings activity with RESULT_OK. It also sends
 * a "coco_action_default_view_change" broadcast bound to this app's package, so only this app's
 * receivers learn of the change.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

class DefaultViewTwoClickListener implements View.OnClickListener {
    final SettingDefaultViewActivity activity;
    final LinearLayout firstLayout;
    final LinearLayout secondLayout;

    DefaultViewTwoClickListener(SettingDefaultViewActivity activity, LinearLayout firstLayout, LinearLayout secondLayout) {
        this.activity = activity;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public void onClick(View v) {
        // The second layout is marked selected and the first cleared, matching the saved value.
        firstLayout.setSelected(false);
        activity.defaultViewSettings.saveDefaultState(2);
        secondLayout.setSelected(true);

        // The result is set before finish(), so it is in place when the activity closes and can
        // reach the activity that started it.
        activity.setResult(Activity.RESULT_OK);
        Intent intent = new Intent("coco_action_default_view_change");
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);

        activity.finish();
    }
}
