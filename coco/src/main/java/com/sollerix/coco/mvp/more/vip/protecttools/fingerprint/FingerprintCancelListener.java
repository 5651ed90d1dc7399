/*
 * Handles the cancel button of a fingerprint settings dialog by putting the switch back to the
 * stored fingerprint setting.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.content.DialogInterface;

class FingerprintCancelListener implements DialogInterface.OnClickListener {

    final FingerprintSettingActivity activity;

    FingerprintCancelListener(final FingerprintSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Lowering listenerEnabled makes FingerprintSwitchListener ignore this programmatic
        // setChecked instead of opening a dialog or screen again.
        activity.listenerEnabled = false;
        activity.fingerprintSwitch.setChecked(activity.settings.isFingerprintCode());
        activity.listenerEnabled = true;

    }
}
