/*
 * Finishes the fingerprint check from the "add a fingerprint in system settings" dialog, without
 * setting any result.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final FingerprintActivity activity;

    FinishOnClickListener(FingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        activity.finish();
    }
}
