/*
 * Long-press handler for the QR image that asks the presenter to show the save dialog. It returns
 * false, so the long press is not consumed.
 */
package com.sollerix.coco.mvp.more.vip.vipservice;

import android.view.View;

class QrLongClickListener implements View.OnLongClickListener {
    final VipServiceActivity activity;

    QrLongClickListener(VipServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.presenter.showQrDialog();
        return false;
    }
}
