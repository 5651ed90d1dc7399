package com.sollerix.coco.mvp.personal.personaladdparticipate;

import android.content.Context;

import com.sollerix.coco.R;

/**
 * Helper responsible for:
 * 1. Sending participant invites via a background task
 * 2. Sharing schedule to WeChat via a background task
 *
 * Uses ShareToWeixinTask, ShareHelper.ShareCallback, and InviteTask
 * to perform async network operations.
 */
public class ShareHelper {

    Context context;

    /**
     * Tasks read this context through the helper's field for store and network access.
     */
    public ShareHelper(Context context) {
        this.context = context;
    }

    // Sending participant invites
    public void sendInvite(long scheduleId, String participants, long accountId, String scheduleUuid, ResultCallback callback) {

        // Each call starts a new task; the result arrives only through callback.
        new InviteTask(this,
                context,
                scheduleId,
                accountId,
                scheduleUuid,
                participants,
                callback).execute(new Void[0]);
    }

    // Sharing schedule to WeChat
    public void shareToWeixin(long scheduleId, long accountId, String scheduleUuid, ShareCallback callback) {

        // The dialog is indeterminate and not cancelable, so it stays until the response is
        // handled.
        new ShareToWeixinTask(this,
                context,
                callback,
                scheduleId,
                scheduleUuid,
                accountId).setMessage(R.string.shareing)
                .setTitle(R.string.loading)
                .setIndeterminate(true)
                .setCancelable(false)
                .execute(new String[0]);
    }

    // Callback for share-to-WeChat result
    public interface ShareCallback {
        /**
         * On failure every string is null; on success they carry url, mapath, ma_title and desc
         * from the response.
         */
        void onShareResult(boolean success, String url, String mapPath, String title, String description);
    }

    // Callback for participant invite result
    public interface ResultCallback {
        void onResult(boolean success);
    }

}
