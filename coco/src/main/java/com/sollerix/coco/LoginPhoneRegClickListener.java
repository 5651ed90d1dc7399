/*
 * Launches PhoneRegActivity for a result under request code 5 with no extras, unlike the
 * password-recovery launch of the same screen.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

// start phone registration on click
class LoginPhoneRegClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPhoneRegClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, PhoneRegActivity.class);
        activity.startActivityForResult(intent, 5);
    }
}
