/*
 * Cancel button of the avatar sheet; tapping it cancels the dialog and does nothing else.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final AvatarEditClickListener host;
    final Dialog dialog;

    DialogCancelClickListener(AvatarEditClickListener host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
