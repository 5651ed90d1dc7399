/*
 * Asks the server, off the main thread, for an invite link for one calendar and pairs the reply
 * with a thumbnail image, then hands both to the caller's ShareProvider. doInBackground posts the
 * calendar id and target to the invite's URL and saves the bundled default calendar photo to the
 * cache; dismissDialog then passes the resulting ShareResult to handleResult.
 */
package com.sollerix.coco.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

class InviteCalendarTask extends ProgressDialogTask<String, String, ShareHelper.ShareResult> {

    final ShareHelper       shareHelper;
    final ShareHelper.InviteInfo calendarInfo;
    final Context           requestContext;
    final ShareHelper.ShareProvider callback;

    /**
     * dialogContext drives the progress dialog and requestContext is used for the request and
     * resources; inviteGroupMember passes the same object for both.
     */
    InviteCalendarTask(ShareHelper shareHelper, Context dialogContext, ShareHelper.InviteInfo calendarInfo, Context requestContext, ShareHelper.ShareProvider callback) {
        super(dialogContext);
        this.shareHelper = shareHelper;
        this.calendarInfo = calendarInfo;
        this.requestContext = requestContext;
        this.callback = callback;
    }

    @Override
    protected ShareHelper.ShareResult doInBackground(String... strings) {

        String url = calendarInfo.getUrl();

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("calendarID", String.valueOf(calendarInfo.getCalendarId())));
        params.add(new NameValuePair("target", calendarInfo.getTarget()));

        // ShareResult is an inner class of ShareHelper, so it has to be created through a
        // ShareHelper instance.
        ShareHelper.ShareResult result = shareHelper.new ShareResult();
        result.json = NetUtils.request(requestContext, url, params);
        Bitmap dh = BitmapFactory.decodeResource(requestContext.getResources(), R.drawable.calendar_default_photo);
        String dhPath = BitmapUtils.saveToCache(requestContext, dh);
        // If caching the photo fails, imagePath stays null, and BaseShareHandler.handleResult then
        // shows a link error instead of sharing.
        if (dhPath != null) {
            result.imagePath = dhPath;
        }
        return result;
    }

    @Override
    protected void dismissDialog(ShareHelper.ShareResult shareResult) {
        super.dismissDialog(shareResult);
        // The callback runs only after the superclass dismissal step, and receives whatever
        // doInBackground returned.
        this.callback.handleResult(shareResult);
    }

}
