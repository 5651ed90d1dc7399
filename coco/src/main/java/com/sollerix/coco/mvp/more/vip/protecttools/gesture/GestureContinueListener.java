/*
 * Continue button of the fingerprint conflict dialog: the presenter clears the fingerprint
 * setting, then opens gesture creation.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture;

import android.content.DialogInterface;

class GestureContinueListener implements DialogInterface.OnClickListener {

    final GestureActivity activity;

    GestureContinueListener(final GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.resetGesture();
    }

}
