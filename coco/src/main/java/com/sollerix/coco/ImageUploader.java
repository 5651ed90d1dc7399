package com.sollerix.coco;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.UriUtils;

import java.io.File;

/**
 * Uploads the picture of a feedback through the app's signed image upload (the same path as the
 * avatar: AccountUtils.fetchUploadSignature, then buildSignedUrl). The stored name reaches the
 * handler as msg.obj, with the reply id in msg.getData() under "reply_id".
 */
class ImageUploader {

    /**
     * The picture must be a readable local file and a network must be there.
     */
    static boolean canUpload(Context context, Uri uri) {
        String path = UriUtils.getPath(context, uri);
        return path != null && new File(path).canRead() && NetworkHelper.isNetworkAvailable(context);
    }

    /**
     * Runs off the main thread; a failed upload sends nothing.
     */
    static void upload(final Context context, final Uri uri, final String replyId, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = UriUtils.getPath(context, uri);
                String name = AccountUtils.buildSignedUrl(AccountUtils.fetchUploadSignature(context), path);
                if (name != null) {
                    Message msg = handler.obtainMessage();
                    msg.obj = name;
                    msg.getData().putString("reply_id", replyId);
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }
}
