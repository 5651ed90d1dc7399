/*
 * Posts a bundle feedback record, with pm "coco", the channel from ScreenUtils and the task's
 * package name, to the feedback endpoint through NetUtils. DownloadHandler runs it on its own
 * thread only for "bind" downloads that carry a package name.
 */
package com.sollerix.android.calendar365.service;

import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

class FeedbackRunnable implements Runnable {
    private final DownloadHandler handler;

    FeedbackRunnable(DownloadHandler handler) {
        this.handler = handler;
    }

    public void run() {
        String channel = ScreenUtils.getChannel(handler.task.outer);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("pm", "coco"));
        params.add(new NameValuePair("channel", channel));
        params.add(new NameValuePair("package_name", handler.task.pkg));
        NetUtils.httpPost(handler.task.outer, "https://feedback.example/coop/softbundle_feedback.do", params);
    }
}
