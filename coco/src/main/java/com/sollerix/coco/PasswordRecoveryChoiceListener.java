/*
 * Handles a pick in the password-recovery choice dialog. The chosen index decides which activity
 * to open and which analytics event to log, and the activity held by RecoverPasswordClickListener
 * then starts it for a result.
 */
package com.sollerix.coco;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class PasswordRecoveryChoiceListener implements DialogInterface.OnClickListener {
    final RecoverPasswordClickListener recoverListener;

    PasswordRecoveryChoiceListener(RecoverPasswordClickListener recoverPasswordClickListener) {
        this.recoverListener = recoverPasswordClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int flag = 0;
        Intent intent = new Intent();

        // Index 0 opens ForgotPwdActivity with request code 4. Index 1 opens PhoneRegActivity with
        // the boolean extra password set and request code 2, so the result handler can tell the
        // two paths apart.
        switch (which) {
            case 0:
                flag = 4;
                intent.setClass(recoverListener.activity, ForgotPwdActivity.class);
                MobclickAgent.onEvent(recoverListener.activity, "5'9_MobileActivity", "忘记密码邮箱找回");
                break;
            case 1:
                flag = 2;
                intent.putExtra("password", true);
                intent.setClass(recoverListener.activity, PhoneRegActivity.class);
                MobclickAgent.onEvent(recoverListener.activity, "5'9_MobileActivity", "忘记密码手机找回");
                break;
        }

        recoverListener.activity.startActivityForResult(intent, flag);
    }
}
