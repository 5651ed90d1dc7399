/*
 * Dialog button that closes the profile screen with result code 4, the same code
 * ProfileBackConfirmDialogListener returns, so the caller sees both exits alike.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class ProfileExitDialogListener implements DialogInterface.OnClickListener {

    final ProfileActivity profileActivity;

    ProfileExitDialogListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        profileActivity.setResult(4);
        profileActivity.finish();
    }
}
