/*
 * Confirm button of the abandon registration dialog: it sets result code 4 on the profile activity
 * and then finishes it. The result must be set before finish for the caller to receive it.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class ProfileBackConfirmDialogListener implements DialogInterface.OnClickListener {

    final ProfileBackClickListener profileDialog;

    ProfileBackConfirmDialogListener(ProfileBackClickListener profileDialog) {
        this.profileDialog = profileDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.profileDialog.profileActivity.setResult(4);
        this.profileDialog.profileActivity.finish();
    }


}
