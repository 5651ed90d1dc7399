/*
 * Confirm button of the gesture launch notice, which continues through onGestureSwitch and its
 * fingerprint check.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture;

import android.content.DialogInterface;

class GestureHintOkListener implements DialogInterface.OnClickListener {

    final GestureActivity activity;

    GestureHintOkListener(final GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.onGestureSwitch();
    }

}
