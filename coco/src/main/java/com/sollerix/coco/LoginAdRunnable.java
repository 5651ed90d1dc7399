/*
 * Runs once the login screen is showing and decides what splash to display. Ads count as banned
 * for VIP timezone users or accounts with hasLandray. Without a ban it shows the cached splash or
 * hides the root view and logs an analytics event. With a ban it only shows a cached splash of
 * special priority.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.manager.AdManager;
import com.sollerix.coco.preferences.VipPrefs;

class LoginAdRunnable implements Runnable {
    final Login.MainThreadResultListener loginTask;

    LoginAdRunnable(Login.MainThreadResultListener loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void run() {
        // Returns early when the root view is already invisible, leaving firstStartFlag and
        // splashAd untouched.
        if(loginTask.login.rootView.getVisibility() == View.INVISIBLE)
            return;
        loginTask.login.firstStartFlag = true;
        loginTask.login.splashAd = AdManager.getCurrentAd(loginTask.login);

        boolean isBanAD = new VipPrefs(loginTask.login).isTimezone() || Account.hasLandray(loginTask.login);

        if (!isBanAD) {
            // Show the cached splash while it still has priority left, otherwise hand over to the ad SDK.
            if (loginTask.login.splashAd != null && loginTask.login.splashAd.bitmap != null
                    && loginTask.login.splashAd.priority >= 1)
                loginTask.login.showCachedSplash();
            else if (loginTask.login.secondStartFlag != null && loginTask.login.secondStartFlag) {
                loginTask.login.rootView.setVisibility(View.INVISIBLE);
                MobclickAgent.onEvent(loginTask.login, "681_Login", "广点通AD展示");
            }
        }
        else if (loginTask.login.splashAd != null && loginTask.login.splashAd.bitmap != null
                && (loginTask.login.splashAd.priority == -1 || loginTask.login.splashAd.priority > 1))
            loginTask.login.showCachedSplash();
    }
}
