/*
 * Closes the login screen with RESULT_CANCELED, so the caller sees that no login took place.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.view.View;

// finish with cancel on click
class LoginCancelClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCancelClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
