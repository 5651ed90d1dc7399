/*
 * Prepares the image for a share. In the background it loads the URL from the intent's "web_image"
 * extra, sets activity.shareBitmap and returns the image loader's disk-cache path; dismissDialog
 * then stores that path in activity.shareImagePath. A null result swaps in the launcher icon,
 * saved to the cache, as both bitmap and path.
 */
package com.sollerix.coco.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.io.File;

class WebImageTask extends ProgressDialogTask<String, Void, String> {

    final ShareActivity activity;
    final Intent        intent;

    WebImageTask(ShareActivity activity, Context context, Intent intent) {
        super(context);
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    protected void dismissDialog(String result) {
        // Null covers a missing extra, a failed load and a missing disk-cache file; in the last
        // case a successfully loaded bitmap is replaced by the icon as well.
        if (result == null) {
            activity.shareBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
            activity.shareImagePath = BitmapUtils.saveToCache(activity, activity.shareBitmap);
        } else {
            activity.shareImagePath = result;
        }
        super.dismissDialog(result);
    }

    @Override
    protected String doInBackground(String... objects) {
        String remoteUrl = intent.getStringExtra("web_image");
        if (remoteUrl == null) {
            return null;
        }

        // loadImageSync blocks until the image is ready, which this task relies on running inside
        // doInBackground to tolerate.
        activity.shareBitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(remoteUrl);
        if (activity.shareBitmap == null) {
            return null;
        }

        // Path of the cached copy on disk, if the image loader kept one
        File file = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(remoteUrl);
        if (file != null && file.exists()) {
            return file.getPath();
        } else {
            return null;
        }
    }
}
