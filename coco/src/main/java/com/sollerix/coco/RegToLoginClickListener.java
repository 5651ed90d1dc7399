/*
 * Moves from registration to LoginActivity and finishes registration. FLAG_ACTIVITY_CLEAR_TOP
 * means that if a LoginActivity is already in the task, the activities above it are removed.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

class RegToLoginClickListener implements View.OnClickListener {
    final RegActivity activity;

    RegToLoginClickListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
    }
}
