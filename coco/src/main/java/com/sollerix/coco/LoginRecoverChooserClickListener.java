/*
 * Shows a cancelable two-item dialog for choosing email or phone password recovery. The order of
 * the items fixes the indices that LoginForgotPwdDialogListener switches on, so both must change
 * together.
 */
package com.sollerix.coco;

import android.app.AlertDialog;
import android.view.View;

// choose recovery type on click
class LoginRecoverChooserClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRecoverChooserClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog loginItemsDialog = new AlertDialog.Builder(activity)
                .setItems(
                        new String[]{"通过邮箱找回", "通过手机号找回"},
                        new LoginForgotPwdDialogListener(this)
                )
                .create();
        loginItemsDialog.setCancelable(true);
        loginItemsDialog.setCanceledOnTouchOutside(true);
        loginItemsDialog.show();
    }
}
