/*
 * Click handler on MobileActivity that hides the soft keyboard for both the password and phone
 * fields, then calls closeActivity.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MobileSubmitClickListener implements View.OnClickListener {

    final MobileActivity activity;

    MobileSubmitClickListener(MobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // If the input method service lookup gives null, the keyboard is left as it is, but the
        // activity is still closed.
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.password.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(activity.ph.getWindowToken(), 0);
        }
        activity.closeActivity();
    }
}
