/*
 * Finishes the launch-intent share begun by ShareClickListener. Once the account logo has loaded,
 * it draws the share image for the activity's schedule from that logo, or from the bundled icon
 * when the logo is null, and saves it to the cache. It then starts the activity's purposeIntent,
 * already pointed at ShareActivity, with the saved path as the "image" extra.
 */
package com.sollerix.coco.mvp.personal.personaladdparticipate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.schedule.ScheduleUtils;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.BitmapUtils;

class ShareAfterCallback implements AccountUtils.LogoCallback {
    final ShareClickListener shareListener;
    final Account shareConfig;

    ShareAfterCallback(ShareClickListener shareListener, Account shareConfig) {
        this.shareListener = shareListener;
        this.shareConfig = shareConfig;
    }

    @Override
    public void onLogoLoaded( Bitmap wcLogo) {
        Bitmap shareBitmap;
        if (wcLogo != null) {
            shareBitmap = ScheduleUtils.createShareImage(shareListener.activity, wcLogo, shareConfig.getAccountName(), shareListener.activity.schedule);
        } else {
            shareBitmap = ((BitmapDrawable) shareListener.activity.getResources()
                    .getDrawable(R.drawable.icon_when_icon)).getBitmap();
            shareBitmap = ScheduleUtils.createShareImage(shareListener.activity, shareBitmap, shareConfig.getAccountName(), shareListener.activity.schedule);
        }
        String path = BitmapUtils.saveToCache(shareListener.activity, shareBitmap);
        // Writes into the activity's own launch intent, so a repeated share replaces the earlier
        // image path.
        shareListener.activity.purposeIntent.putExtra("image", path);
        shareListener.activity.startActivity(shareListener.activity.purposeIntent);

    }
}
