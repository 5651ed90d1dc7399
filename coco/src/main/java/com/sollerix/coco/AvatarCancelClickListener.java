/*
 * Cancel button of the avatar source dialog; it cancels the dialog, so any cancel listener fires
 * before the dialog is dismissed.
 */
package com.sollerix.coco;

import android.app.Dialog;
import android.view.View;

class AvatarCancelClickListener implements View.OnClickListener {
    final Dialog dialog;
    final AvatarClickListener host;

    AvatarCancelClickListener(AvatarClickListener avatarClickListener, Dialog dialog) {
        this.host = avatarClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
