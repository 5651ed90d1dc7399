/*
 * Cancel button of the fingerprint conflict dialog: the presenter redraws from storage, so the
 * enable switch returns to its stored state.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture;

import android.content.DialogInterface;

class GestureRefreshListener implements DialogInterface.OnClickListener {

    final GestureActivity activity;

    GestureRefreshListener(final GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.start();
    }

}
