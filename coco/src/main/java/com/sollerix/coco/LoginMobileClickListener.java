/*
 * Starts MobileActivity for a result under request code 20, so LoginActivity hears back when that
 * screen finishes.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

// start mobile login on click
class LoginMobileClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginMobileClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MobileActivity.class);
        activity.startActivityForResult(intent, 20);
    }
}
