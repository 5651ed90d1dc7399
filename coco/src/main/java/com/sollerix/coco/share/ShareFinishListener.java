/*
 * Closes the share activity whatever the QQ result: a success first shows the rating prompt and
 * finishes only when that dialog is dismissed, while cancel and error finish at once.
 */
package com.sollerix.coco.share;

import android.content.DialogInterface;

import com.tencent.tauth.UiError;
import com.sollerix.coco.view.PromoteDialogs;

import org.json.JSONObject;

class ShareFinishListener extends ShareActivity.ShareListener {
    final ShareActivity activity;

    ShareFinishListener(ShareActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JSONObject jsonObject) {

        // finish is deferred to the dismiss listener so the rating dialog stays on screen until
        // the user closes it.
        PromoteDialogs.showRateDialog(activity, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onError(UiError uiError) {
        activity.finish();
    }
}
