package com.sollerix.coco.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.AccountUtils;

/**
 * Puts the loaded account avatar on MyMoreFragment; without one, the bundled avatar.
 */
class AvatarLoadCallback implements AccountUtils.LogoCallback {
    final MyMoreFragment fragment;

    AvatarLoadCallback(MyMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogoLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            fragment.setAvatar(bitmap);
            return;
        }
        fragment.setAvatar(((BitmapDrawable) fragment.context.getResources()
                .getDrawable(R.drawable.local_avatar)).getBitmap());
    }
}
