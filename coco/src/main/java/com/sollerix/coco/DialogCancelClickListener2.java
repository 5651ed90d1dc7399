package com.sollerix.coco;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the avatar dialog without choosing a source; cancel also fires any cancel listener.
 */
class DialogCancelClickListener2 implements View.OnClickListener {
    final Dialog dialog;
    final AvatarClickListener host;

    DialogCancelClickListener2(AvatarClickListener avatarClickListener, Dialog dialog2) {
        this.host = avatarClickListener;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
