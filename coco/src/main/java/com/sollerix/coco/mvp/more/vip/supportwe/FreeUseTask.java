/*
 * Sends the free-membership request off the UI thread. From dismissDialog, after the superclass's
 * handling, it passes the raw response string to the callback unparsed, so the callback decides
 * what the reply means.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Context;

import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

class FreeUseTask extends ProgressDialogTask<Void, Void, String> {
    final SupportWeManager manager;
    final ResponseCallback callback;

    FreeUseTask(SupportWeManager manager, Context context, ResponseCallback callback) {
        super(context);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    protected void dismissDialog(String response) {
        super.dismissDialog(response);
        this.callback.onResult(response);
    }

    @Override
    protected String doInBackground(Void... params) {
        return NetUtils.httpGet(this.manager.context, "https://service.example/account/freeUseMember.do");
    }
}
