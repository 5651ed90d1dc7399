/*
 * Shows a loaded logo bitmap as the background image of the verify screen.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sollerix.coco.utils.AccountUtils;

class VerifyBitmapCallback implements AccountUtils.LogoCallback {
    final VerifyGestureActivity activity;

    VerifyBitmapCallback(VerifyGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogoLoaded(Bitmap bitmap) {
        // A null bitmap falls back to the fixed drawable resource, which must be a BitmapDrawable
        // for the cast to work.
        if (bitmap != null) {
            activity.backgroundImage.setImageBitmap(bitmap);
        } else {
            Drawable drawable = activity.getResources().getDrawable(2131165541);
            activity.backgroundImage.setImageBitmap(((BitmapDrawable) drawable)
                    .getBitmap());
        }
    }
}
