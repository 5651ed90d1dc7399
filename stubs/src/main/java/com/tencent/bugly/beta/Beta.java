/** Stand-in for Tencent Bugly Beta (upgrade): an app-upgrade service that is not rebuilt: it knows no upgrade, so the check finds none, there is no strategy and nothing to download. */
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.download.DownloadTask;

public class Beta {
    private static final DownloadTask NO_DOWNLOAD = new DownloadTask(null, null);

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }

    /** The known upgrade, or null. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    /** The download of the known upgrade; with none, a task with no URL and no file. */
    public static DownloadTask getStrategyTask() {
        return NO_DOWNLOAD;
    }

    public static DownloadTask startDownload() {
        return NO_DOWNLOAD;
    }
}
