/*
 * Runnable acting on the Login screen: on a first start it schedules the main screen, otherwise it
 * fades the screen out while it is still live and visible.
 */
package com.sollerix.coco;

import android.view.View;

class LoginStatusChecker implements Runnable {
    final Login login;

    LoginStatusChecker(Login login) {
        this.login = login;
    }

    public void run() {
        if (login.firstStartFlag != null && login.firstStartFlag.booleanValue()) {
            // Clearing the flag to null makes any later run take the fade-out branch instead of
            // scheduling the main screen again.
            login.firstStartFlag = null;
            login.scheduleMainStart();
        } else if (!login.isDestroyed() && !login.isFinishing() && login.rootView.getVisibility() != View.INVISIBLE)
            login.exitWithFade();
    }
}
