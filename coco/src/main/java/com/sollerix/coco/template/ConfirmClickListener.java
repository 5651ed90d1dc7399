package com.sollerix.coco.template;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the picked icon's file name (extra "icon") and its mark name (extra "mark", see
 * IconSelector.findMarkName) with RESULT_OK; with nothing picked the result stays a cancel.
 */
class ConfirmClickListener implements View.OnClickListener {
    final IconSelector activity;

    ConfirmClickListener(IconSelector activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedIndex != -1) {
            String icon = IconSelector.iconFileNames[activity.selectedIndex];
            Intent data = new Intent();
            data.putExtra("icon", icon);
            data.putExtra("mark", IconSelector.findMarkName(activity, icon));
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }
}
