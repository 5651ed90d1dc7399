/*
 * Consumes the back key on the password page's dialog while a dialog builder is held, so back does
 * not act on the dialog.
 */
package com.sollerix.coco;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.sollerix.coco.view.CustomDialog;

/**
 * 密码页面，后退键点击
 */
class ValidationPwdKeyListener implements DialogInterface.OnKeyListener {
    final ValidationPwdActivity.ValidationHolder holder;
    final CustomDialog.Builder listener;

    ValidationPwdKeyListener(ValidationPwdActivity.ValidationHolder holder, CustomDialog.Builder listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks the key as handled. Other keys, and back with a null builder,
        // return false and keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && this.listener != null) {
            return true;
        }
        return false;
    }
}
