/*
 * Receives the third-party login result for ThirdAccountActivity. When ret is 0, it starts a
 * BindSsoTask with the returned openid and access token under a progress dialog.
 */
package com.sollerix.coco;

import org.json.JSONObject;

class ThirdAccountLoginCallback extends ThirdAccountActivity.QqLoginListener {
    final ThirdAccountActivity activity;

    ThirdAccountLoginCallback(ThirdAccountActivity activity) {
        // activity.super() is required because QqLoginListener is an inner class that needs an
        // enclosing ThirdAccountActivity.
        activity.super();
        this.activity = activity;
    }

    @Override
    protected void onQqComplete(JSONObject values) {
        try {
            // A nonzero ret does nothing visible. A missing key throws and is only printed.
            int ret = values.getInt("ret");
            if (ret == 0) {
                String account = values.getString("openid");
                String token = values.getString("access_token");
                new BindSsoTask(this, activity, account, token)
                        .setTitle(R.string.logining)
                        .setMessage(R.string.please_wait)
                        .execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
