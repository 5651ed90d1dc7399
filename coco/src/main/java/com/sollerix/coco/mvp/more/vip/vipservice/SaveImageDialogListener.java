/*
 * Item handler for the dialog built in showSaveDialog; that dialog lists one item, so index 0 is
 * the only choice and it saves the QR image.
 */
package com.sollerix.coco.mvp.more.vip.vipservice;

import android.content.DialogInterface;

class SaveImageDialogListener implements DialogInterface.OnClickListener {
    final VipServiceActivity activity;

    SaveImageDialogListener(VipServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0)
            activity.presenter.saveQrToAlbum();
    }
}
