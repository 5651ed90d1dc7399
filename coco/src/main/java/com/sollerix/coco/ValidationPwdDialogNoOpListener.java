/*
 * Gives a dialog button on the password page an empty click handler. The click does nothing here,
 * and ValidationPwdActivity stays open.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

/**
 * 密码页面，对话框按钮点击
 */
class ValidationPwdDialogNoOpListener implements DialogInterface.OnClickListener {
    final ValidationPwdActivity activity;

    ValidationPwdDialogNoOpListener(ValidationPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }
}
