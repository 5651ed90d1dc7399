package com.sollerix.coco.view.webview;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.coco.utils.DownloadNotification;
import com.sollerix.coco.utils.UpdateUtils;

class WebDownloadTask extends DownloadNotification {
    final MyWebView.DownloadHandler owner;
    final String downloadUrl;
    final String fileName;
    final String displayName;
    final long taskId;

    WebDownloadTask(MyWebView.DownloadHandler downloadHandler, Context context, String str, String str2, int i, String str3, String str4, String str5, long j) {
        super(context, str, str2, i);
        this.owner = downloadHandler;
        this.downloadUrl = str3;
        this.fileName = str4;
        this.displayName = str5;
        this.taskId = j;
    }


    @Override
    public void onComplete(String filePath) {
        super.onComplete(filePath);
        UpdateUtils.installApk(this.owner.webView.context, filePath);
    }
    @Override
    public String getName() {
        if (!r.a(this.fileName)) {
            return this.fileName;
        }
        if (!r.a(this.displayName)) {
            return this.displayName;
        }
        return String.valueOf(this.taskId);
    }

    @Override
    public String getPath() {
        return com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(owner.webView.getContext(), "coco_download").getPath();
    }

    @Override
    public String getUrl() {
        return downloadUrl;
    }
}
