/*
 * Handles the cancel button of a login alert. It closes the dialog, then records an analytics
 * event, using the login object held by the wrapping AlertLoginDialogListener as the event
 * context.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class AlertLoginCancelListener implements android.content.DialogInterface.OnClickListener {
    final AlertLoginDialogListener listener;

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        MobclickAgent.onEvent(listener.login, "5'9_AlertLogin", "\u53D6\u6D88\u9000\u51FA");
    }

    AlertLoginCancelListener(AlertLoginDialogListener listener) {
        this.listener = listener;
    }
}
