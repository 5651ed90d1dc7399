/*
 * Logs a verify analytics event named for the activity's current mode. It then runs a
 * VerifyCodeTask with its progress message and error title preset, passing the text typed into the
 * code input.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.AccountHelper;

class VerifySendCodeClickListener implements View.OnClickListener {
    final VerifyActivity activity;

    VerifySendCodeClickListener(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Binding is checked before password reset, so when both flags are set the binding events
        // win. Within binding, the login-enabled check picks "bind_phone" or "try_reg_phone".
        if (activity.isBinding) {
            if (AccountHelper.isLoginEnabled(activity)) {
                MobclickAgent.onEvent(activity, "bind_phone", "verify");
            } else {
                MobclickAgent.onEvent(activity, "try_reg_phone", "verify");
            }
        } else if (activity.isPasswordReset) {
            MobclickAgent.onEvent(activity, "password_phone", "verify");
        } else {
            MobclickAgent.onEvent(activity, "reg_phone", "verify");
        }
        VerifyActivity.VerifyCodeTask verifyCodeTask = activity.new VerifyCodeTask(activity);
        verifyCodeTask.setMessage(R.string.verify_progress_sending);
        verifyCodeTask.setTitle(R.string.verify_error_sending);
        verifyCodeTask.setIndeterminate(true);
        // execute receives the code input's current text as its only argument.
        verifyCodeTask.execute(activity.codeInput.getText().toString());
    }
}
