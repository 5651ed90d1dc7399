/*
 * Finishes the share begun in showShareResult. After the account logo loads, it draws the
 * schedule's share image from that logo, or from the bundled icon when the logo is null, caches it
 * and starts the prepared ShareActivity intent with the cached path as the "image" extra. Unlike
 * ShareAfterCallback, it launches the intent it was given rather than the activity's
 * purposeIntent.
 */
package com.sollerix.coco.mvp.personal.personaladdparticipate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.schedule.ScheduleUtils;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.BitmapUtils;

class ShareBitmapCallback implements AccountUtils.LogoCallback {

    final PersonalAddParticipateActivity activity;
    final Account shareConfig;
    final Intent shareIntent;

    ShareBitmapCallback(PersonalAddParticipateActivity activity, Account shareConfig, Intent shareIntent) {
        this.activity = activity;
        this.shareConfig = shareConfig;
        this.shareIntent = shareIntent;
    }

    @Override
    public void onLogoLoaded(Bitmap wcLogo) {
        Bitmap shareBitmap;
        if (wcLogo != null) {
            shareBitmap = ScheduleUtils.createShareImage(activity, wcLogo, shareConfig.getAccountName(), activity.schedule);
        } else {
            shareBitmap = ((BitmapDrawable) activity.getResources()
                    .getDrawable(R.drawable.icon_when_icon)).getBitmap();
            shareBitmap = ScheduleUtils.createShareImage(activity, shareBitmap, shareConfig.getAccountName(), activity.schedule);
        }
        String path = BitmapUtils.saveToCache(activity, shareBitmap);
        shareIntent.putExtra("image", path);
        activity.startActivity(shareIntent);
    }
}
