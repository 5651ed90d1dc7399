package com.sollerix.coco;

import android.view.View;

/**
 * The submit button sends the retrieval mail once an address is filled in.
 */
class ForgotPwdSubmitListener implements View.OnClickListener {
    final ForgotPwdActivity activity;

    ForgotPwdSubmitListener(ForgotPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkEmailInput()) {
            activity.new SendRetrieveEmailTask(activity).execute();
        }
    }
}
