/*
 * Cancels the login screen: reports RESULT_CANCELED to the caller, broadcasts a cancel-login
 * action, then finishes the activity.
 */
package com.sollerix.coco.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CancelLoginClickListener implements View.OnClickListener {
    final LoginPromoteActivity activity;

    CancelLoginClickListener(LoginPromoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The result is set before finish so that the calling activity receives it.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.sendBroadcast(new Intent("coco.action.cancel.login"));
        activity.finish();
    }
}
