/*
 * On click, shows a cancelable list dialog with two password recovery choices, by email or by
 * phone number, handled by PasswordRecoveryChoiceListener.
 */
package com.sollerix.coco;

import android.app.AlertDialog;
import android.view.View;

class RecoverPasswordClickListener implements View.OnClickListener {
    final MobileActivity activity;

    RecoverPasswordClickListener(MobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"通过邮箱找回", "通过手机号找回"}, new PasswordRecoveryChoiceListener(this))
                .create();
        // Back or a tap outside dismisses the dialog without making a choice.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
