/*
 * Closes the fingerprint settings activity when the view this listener is attached to is clicked.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.view.View;

class FingerprintSettingFinishListener implements View.OnClickListener {

    final FingerprintSettingActivity activity;

    FingerprintSettingFinishListener(final FingerprintSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
