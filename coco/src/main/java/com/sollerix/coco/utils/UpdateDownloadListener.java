/*
 * Bugly download listener registered on Beta's strategy task before Beta.startDownload. When the
 * download completes, it records the saved file's path for the release, so the next upgrade dialog
 * can offer to install it. Receive and failure events are ignored.
 */
package com.sollerix.coco.utils;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

class UpdateDownloadListener implements DownloadListener {
    final UpdateUtils.UpgradeDialogClickListener upgradeDialogListener;

    UpdateDownloadListener(UpdateUtils.UpgradeDialogClickListener upgradeDialogListener) {
        this.upgradeDialogListener = upgradeDialogListener;
    }

    @Override
    public void onReceive(DownloadTask downloadTask) {
    }

    @Override
    public void onCompleted(DownloadTask downloadTask) {
        // The path is stored under the release's version code, where isApkDownloaded will look for
        // it.
        UpdateUtils.saveValue(upgradeDialogListener.context, upgradeDialogListener.info, downloadTask.getSaveFile().getPath());
    }

    @Override
    public void onFailed(DownloadTask downloadTask, int i, String s) {
    }
}
