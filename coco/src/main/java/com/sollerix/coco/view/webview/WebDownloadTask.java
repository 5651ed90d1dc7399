package com.sollerix.coco.view.webview;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.coco.utils.DownloadNotification;
import com.sollerix.coco.utils.UpdateUtils;

class WebDownloadTask extends DownloadNotification {
    final MyWebView.DownloadHandler owner;
    final String downloadUrl;
    final String contentDisposition;
    final String pageTitle;
    final long contentLength;

    WebDownloadTask(MyWebView.DownloadHandler downloadHandler, Context context, String title, String text, int icon, String url, String contentDisposition, String pageTitle, long contentLength) {
        super(context, title, text, icon);
        this.owner = downloadHandler;
        this.downloadUrl = url;
        this.contentDisposition = contentDisposition;
        this.pageTitle = pageTitle;
        this.contentLength = contentLength;
    }


    @Override
    public void onComplete(String filePath) {
        super.onComplete(filePath);
        UpdateUtils.installApk(this.owner.webView.context, filePath);
    }
    @Override
    public String getName() {
        if (!r.a(this.contentDisposition)) {
            return this.contentDisposition;
        }
        if (!r.a(this.pageTitle)) {
            return this.pageTitle;
        }
        return String.valueOf(this.contentLength);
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
