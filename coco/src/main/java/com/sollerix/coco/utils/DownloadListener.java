/*
 * Download lifecycle callbacks plus the name, folder and URL that DownloadTask reads to build its
 * target file and request.
 */
package com.sollerix.coco.utils;

public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onError(Exception e);

    void onComplete(String downloadPath);

    void onCancel();

    String getName();
    String getPath();
    String getUrl();
}
