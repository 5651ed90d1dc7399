package com.sollerix.coco;

import android.view.View;

/**
 * The start-up data brought no splash image. When the ad SDK has already exposed its splash
 * (secondStartFlag), the root view is hidden so the ad shows; the pending main-start check does
 * the rest.
 */
class AdDisplayRunnable implements Runnable {
    final Login.MainThreadResultListener loginTask;

    AdDisplayRunnable(Login.MainThreadResultListener loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void run() {
        loginTask.login.firstStartFlag = false;
        if (loginTask.login.secondStartFlag != null && loginTask.login.secondStartFlag) {
            loginTask.login.rootView.setVisibility(View.INVISIBLE);
        }
    }
}
