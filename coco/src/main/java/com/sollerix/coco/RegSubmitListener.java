/*
 * Validates the registration or login form and, if it is valid, starts the matching background
 * task.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.Toast;

/**
 * 注册/登录 按钮点击
 */
class RegSubmitListener implements View.OnClickListener {
    final RegActivity activity;

    RegSubmitListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // validateInput returns null when the input is valid. Otherwise it returns the message to
        // show, and no task starts.
        String errorMessage = this.activity.validateInput();
        if (errorMessage != null) {
            Toast.makeText(this.activity, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            if (this.activity.bindMode) {
                // CheckUserInfoTask and RegisterTask are inner classes of RegActivity, so they are
                // created through activity.new and bound to that instance.
                this.activity.new CheckUserInfoTask(this.activity).execute();
            } else {
                // Only registration needs the agreement check; binding an existing account skips it.
                if (!this.activity.checkAgreement()) {
                    return;
                }
                this.activity.new RegisterTask(this.activity).execute();
            }
        }
    }
}
