/*
 * Sends a completion ping off the main thread by rewriting the task's download URL and issuing a
 * GET through NetUtils.
 */
package com.sollerix.android.calendar365.service;

import com.sollerix.coco.utils.NetUtils;

class CompletionNotifyRunnable implements Runnable {
    private final DownloadHandler handler;

    public CompletionNotifyRunnable(DownloadHandler handler) {
        this.handler = handler;
    }

    public void run() {
        UpdateService.DownloadTask task = handler.task;
        // If the URL lacks that exact substring, replace leaves it unchanged and the original URL
        // is requested.
        String url = task.url.replace("from=lc&down_complete=0", "down_complete=1");
        NetUtils.httpGet(task.outer, url);
    }
}
