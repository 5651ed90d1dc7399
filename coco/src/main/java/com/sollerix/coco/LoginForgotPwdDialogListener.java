/*
 * Starts the recovery route picked in LoginRecoverChooserClickListener's dialog. Index 0 opens
 * ForgotPwdActivity for email recovery, and index 1 opens PhoneRegActivity with the password extra
 * set to true. Each branch logs its own analytics event.
 */
package com.sollerix.coco;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

// recover by email or phone
class LoginForgotPwdDialogListener implements DialogInterface.OnClickListener {
    final LoginRecoverChooserClickListener listener;

    LoginForgotPwdDialogListener(LoginRecoverChooserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        switch (which) {
            case 0:
                intent.setClass(listener.activity, ForgotPwdActivity.class);
                listener.activity.startActivity(intent);
                MobclickAgent.onEvent(listener.activity, "5'9_LoginActivity", "忘记密码邮箱找回");
                break;
            case 1:
                intent.putExtra("password", true);
                intent.setClass(listener.activity, PhoneRegActivity.class);
                // Only the phone route waits for a result, which returns under request code 21.
                // The email route is a plain startActivity.
                listener.activity.startActivityForResult(intent, 21);
                MobclickAgent.onEvent(listener.activity, "5'9_LoginActivity", "忘记密码手机找回");
                break;
        }
    }
}
