/*
 * Starts password validation from the "fingerprints changed" dialog, using the same purpose,
 * request code and waiting flag as the password button.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollerix.coco.ValidationPwdActivity;

class PasswordDialogListener implements DialogInterface.OnClickListener {
    final FingerprintActivity activity;

    PasswordDialogListener(FingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        Intent intent = new Intent(activity, ValidationPwdActivity.class);
        intent.putExtra("extra_validate_purpose", 3);
        activity.startActivityForResult(intent, 1);
        activity.awaitingPasswordResult = true;
    }
}
