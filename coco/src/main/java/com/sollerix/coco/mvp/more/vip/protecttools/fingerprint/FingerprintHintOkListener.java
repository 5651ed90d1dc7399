/*
 * Dialog confirm handler that makes the settings activity, reached through the owning switch
 * listener, toggle fingerprint protection.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.content.DialogInterface;

class FingerprintHintOkListener implements DialogInterface.OnClickListener {

    final FingerprintSwitchListener owner;

    FingerprintHintOkListener(final FingerprintSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.toggleFingerprint();
    }


}
