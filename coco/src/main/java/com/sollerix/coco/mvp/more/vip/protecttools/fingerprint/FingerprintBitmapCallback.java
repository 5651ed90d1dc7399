/*
 * Shows the bitmap delivered by an AccountUtils logo callback in the fingerprint screen's avatar
 * view, using a bitmap from a drawable resource when the delivered bitmap is null.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sollerix.coco.utils.AccountUtils;

class FingerprintBitmapCallback implements AccountUtils.LogoCallback {

    final FingerprintActivity activity;

    FingerprintBitmapCallback(final FingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogoLoaded(Bitmap result) {
        if (result != null) {
            activity.avatarView.setImageBitmap(result);
        } else {
            // fall back to the default head image
            BitmapDrawable bd = (BitmapDrawable) activity.getResources().getDrawable(2131165541);
            activity.avatarView.setImageBitmap(bd.getBitmap());
        }
    }
}
