/*
 * Fetches the membership expiry time in the background. From dismissDialog, after the superclass's
 * handling, it passes the raw response string to the callback; the manager supplies the Context
 * for the request.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Context;

import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

class MemberExpireTask extends ProgressDialogTask<Void, Void, String> {
    final SupportWeManager manager;
    final ResponseCallback callback;

    MemberExpireTask(SupportWeManager manager, Context context, ResponseCallback callback) {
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
        return NetUtils.httpGet(this.manager.context, "https://service.example/member/getExpireTime.do");
    }
}
