/*
 * Turns the auth codes posted by WXEntryActivity into navigation. Code 3 opens the login screen
 * and closes the activity, and code 4 opens the third-account screen for binding. Both intents
 * carry the code, the transaction name and an isFromWx flag. FLAG_ACTIVITY_SINGLE_TOP lets a
 * matching activity already on top take the intent instead of a new instance being created.
 */
package com.sollerix.coco.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sollerix.coco.ThirdAccountActivity;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.view.LoginPromoteActivity;

class WXEntryActivityHandler extends Handler {
    final WXEntryActivity activity;

    WXEntryActivityHandler(WXEntryActivity wxentryactivity) {
        super();
        activity = wxentryactivity;
    }

    public void handleMessage(Message message) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        switch (message.what) {
            case 3:
                intent.putExtra("transaction", "login");
                intent.setClass(activity, LoginPromoteActivity.class);
                String loginCode = (String) message.obj;
                intent.putExtra("isFromWx", true);
                intent.putExtra("code", loginCode);
                LogUtils.print("WXEntryActivity handleMessage code received");
                activity.startActivity(intent);
                activity.finish();
                break;

            // This case does not finish the activity, because onResp has already called finish for
            // the bind transaction.
            case 4:
                intent.setClass(activity, ThirdAccountActivity.class);
                String bindCode = (String) message.obj;
                intent.putExtra("isFromWx", true);
                intent.putExtra("transaction", "bind");
                intent.putExtra("code", bindCode);
                activity.startActivity(intent);
                break;
        }
    }
}
