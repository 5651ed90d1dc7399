package com.sollerix.coco;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog; the button pressed makes no difference.
 */
class NoticeConfirmListener implements DialogInterface.OnClickListener {
    final MainTab tab;

    NoticeConfirmListener(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
