/*
 * Closes the fingerprint check from its title-bar back button without setting a result, so the
 * caller gets the default result.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.view.View;

class FingerprintBackListener implements View.OnClickListener {
    final FingerprintActivity activity;

    FingerprintBackListener(FingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
