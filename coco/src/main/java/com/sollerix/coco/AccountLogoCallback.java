/*
 * Applies a logo that finished loading to ThirdAccountActivity's logoView, using the bitmap when
 * one arrives and the default account icon otherwise. It logs the url on each branch.
 */
package com.sollerix.coco;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.LogUtils;

class AccountLogoCallback implements AccountUtils.LogoCallback {

    final ThirdAccountActivity activity;
    final String url;

    AccountLogoCallback(ThirdAccountActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onLogoLoaded(Bitmap bitmap) {
        // A null bitmap falls back to the default icon resource, so the view never stays without a
        // background.
        if (bitmap != null) {
            LogUtils.logTagged("ThirdAccountActivity ++setAccountLogo else if", url);
            activity.logoView.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } else {
            LogUtils.logTagged("ThirdAccountActivity ++setAccountLogo else else", url);
            activity.logoView.setBackgroundResource(R.drawable.tab_account_icon);
        }
    }

}
