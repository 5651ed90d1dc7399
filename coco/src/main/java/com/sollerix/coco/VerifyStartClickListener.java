/*
 * Passes the click to the activity's startVerify, leaving the verification steps to
 * VerifyActivity.
 */
package com.sollerix.coco;

import android.view.View;

class VerifyStartClickListener implements View.OnClickListener {
    final VerifyActivity activity;

    VerifyStartClickListener(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startVerify();
    }
}
