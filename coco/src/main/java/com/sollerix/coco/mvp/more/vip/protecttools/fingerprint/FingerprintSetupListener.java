/*
 * Dialog confirm handler that turns off both gesture settings and then opens the fingerprint
 * activity for result with request code 1.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.content.DialogInterface;
import android.content.Intent;

class FingerprintSetupListener implements DialogInterface.OnClickListener {

    final FingerprintSettingActivity activity;

    FingerprintSetupListener(final FingerprintSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both gesture flags are written false before the launch, so they stay off even if the
        // fingerprint screen returns without success.
        activity.settings.setGestureCode(false);
        activity.settings.setGestureTrack(false);
        Intent intent = new Intent(activity, FingerprintActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
