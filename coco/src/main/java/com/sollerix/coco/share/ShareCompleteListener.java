/*
 * When the QQ call completes successfully, hands control back to the share activity by calling
 * afterQQLogin.
 */
package com.sollerix.coco.share;

import org.json.JSONObject;

class ShareCompleteListener extends ShareActivity.ShareListener {

    final ShareActivity activity;

    ShareCompleteListener(ShareActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JSONObject jsonObject) {
        activity.afterQQLogin();
    }
}
