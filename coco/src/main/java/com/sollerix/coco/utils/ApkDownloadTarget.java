/*
 * Download target handed to DownloadManager when the upgrade dialog is dismissed on WiFi. It names
 * the file after the APK URL, downloads from Beta's strategy task into UpdateUtils.downloadDir,
 * and stores the finished path for the release.
 */
package com.sollerix.coco.utils;

import com.tencent.bugly.beta.Beta;

/*
 * apk下载的回调
 */
class ApkDownloadTarget implements DownloadListener {
    final UpdateUtils.UpgradeDialogClickListener upgradeDialog;

    ApkDownloadTarget(UpdateUtils.UpgradeDialogClickListener dialogClickListener) {
        this.upgradeDialog = dialogClickListener;
    }

    @Override
    public void onComplete(String path) {
        // Storing the path under the release's version code is what later lets isApkDownloaded
        // find and MD5-check this file.
        UpdateUtils.saveValue(upgradeDialog.context, upgradeDialog.info, path);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public String getName() {
        // Keeps only the text after the last slash, e.g. a URL ending in /files/coco.apk gives the
        // name coco.apk.
        final String url = upgradeDialog.info.getApkUrl();
        String[] urls = url.split("/");
        return urls[urls.length - 1];
    }

    @Override
    public String getUrl() {
        // The download address comes from Beta's current strategy task, not from info.getApkUrl(),
        // which only supplies the file name.
        return Beta.getStrategyTask().getDownloadUrl();
    }

    @Override
    public String getPath() {
        // The static field is set by promptUpgrade before the dialog that creates this target is
        // shown.
        return UpdateUtils.downloadDir;
    }
}
