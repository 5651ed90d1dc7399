/*
 * Close handler for the forgot-password screen: it hides the soft keyboard using the email field's
 * window token, then finishes the activity.
 */
package com.sollerix.coco;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ForgotPwdCloseListener implements View.OnClickListener {
    final ForgotPwdActivity activity;

    ForgotPwdCloseListener(ForgotPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService("input_method");
        inputManager.hideSoftInputFromWindow(activity.emailInput.getWindowToken(), 0);
        activity.finish();
    }
}
