/*
 * Begins Weibo single sign-on when tapped, but only after the activity's agreement check passes.
 */
package com.sollerix.coco;

import android.view.View;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

class LoginWeiboListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginWeiboListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkAgreement()) return;
        // start Weibo SSO authorization
        activity.ssoHandler = new SsoHandler(activity, activity.weiboAuthInfo);
        activity.ssoHandler.authorize(activity.new WeiboLoginListener());
    }
}
