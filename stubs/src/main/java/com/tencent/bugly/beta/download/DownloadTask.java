/** Stand-in for Tencent Bugly Beta (upgrade): the download of an upgrade's APK: its URL, target file and listeners. */
package com.tencent.bugly.beta.download;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask {
    private final String downloadUrl;
    private final File saveFile;
    private final List<DownloadListener> listeners = new ArrayList<>();

    public DownloadTask(String downloadUrl, File saveFile) {
        this.downloadUrl = downloadUrl;
        this.saveFile = saveFile;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public File getSaveFile() {
        return saveFile;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }
}
