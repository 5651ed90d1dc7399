/*
 * Finishes the fingerprint check from the "device has no fingerprint hardware" dialog, without
 * setting any result.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final FingerprintActivity activity;

    FinishDialogListener(FingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        activity.finish();
    }
}
