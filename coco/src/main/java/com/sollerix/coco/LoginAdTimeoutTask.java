/*
 * Runnable that hides the login root view and logs an ad-shown analytics event, but only when
 * secondStartFlag is TRUE and firstStartFlag is null or FALSE; both are nullable Booleans, hence
 * the null checks.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class LoginAdTimeoutTask implements Runnable {
    final Login login;

    LoginAdTimeoutTask(Login login) {
        this.login = login;
    }

    @Override
    public void run() {
        if (login.secondStartFlag != null && login.secondStartFlag
                && (login.firstStartFlag == null || !login.firstStartFlag)) {
            login.rootView.setVisibility(View.INVISIBLE);
            MobclickAgent.onEvent(login, "681_Login", "广点通AD展示");
        }
    }
}
