/*
 * Starts a share of the schedule after a network check. When the screen was launched with a
 * purpose extra, it reuses that launch intent, points it at ShareActivity and attaches a share
 * image, drawn either in ShareAfterCallback after the account logo loads or at once from the
 * bundled icon. Otherwise it stores access type 94 for the schedule and asks the presenter for
 * share data, which comes back through showShareResult.
 */
package com.sollerix.coco.mvp.personal.personaladdparticipate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.schedule.ScheduleUtils;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.NetworkHelper;

class ShareClickListener implements View.OnClickListener {
    final PersonalAddParticipateActivity activity;

    ShareClickListener(PersonalAddParticipateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (!NetworkHelper.isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        // This path returns early, so it neither contacts the presenter nor sets hasInvited.
        if (activity.purposeIntent != null) {
            activity.purposeIntent.setClass(activity, ShareActivity.class);
            AccountManager manager = new AccountManager(activity);
            Account account = manager.getAccount();
            String loginMode = AccountHelper.getLoginMode(activity);
            // Same channel rule as showShareResult: these channels, or an account that was not
            // auto-registered, load the account logo through a callback.
            if (loginMode.equals("365") || loginMode.equals("auto") || !account.isAutoReg() || loginMode.equals("wx")) {
                AccountUtils.loadLogo(activity, new ShareAfterCallback(this, account));
            } else {
                // Accounts outside the logo-loading rule get an image drawn from the bundled icon,
                // and the share starts at once.
                Bitmap userLogo = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.icon_when_icon)).getBitmap();
                Bitmap shareImage = ScheduleUtils.createShareImage(activity, userLogo, account.getAccountName(), activity.schedule);
                String path = BitmapUtils.saveToCache(activity, shareImage);
                activity.purposeIntent.putExtra("image", path);
                activity.startActivity(activity.purposeIntent);
            }
            return;
        }
        // Writes to the store only when the access type differs.
        if (activity.schedule != null && activity.schedule.getAccessType() != 94) {
            activity.schedule.setAccessType(94);
            activity.calendarDao.updateScheduleAccessType(activity.schedule);
        }
        // 请求微信邀请
        activity.presenter.shareToWeixin(activity.schedule.getId(), activity.schedule.getCalendarId(), activity.schedule.getUuid());
        MobclickAgent.onEvent(activity, "650_PersonalAddParticipateActivity", "微信邀请");
        // Counts as an invite, so the exit handlers skip the no-invite event.
        activity.hasInvited = true;

    }
}
