package com.sollerix.coco.template;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen with the result it already holds (RESULT_CANCELED).
 */
class CancelClickListener implements View.OnClickListener {
    final Activity activity;

    CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
