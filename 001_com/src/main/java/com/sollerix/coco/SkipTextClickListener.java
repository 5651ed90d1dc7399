package com.sollerix.coco;

import android.view.View;

/**
 * The countdown text skips the rest of the splash.
 */
class SkipTextClickListener implements View.OnClickListener {
    final Login login;

    SkipTextClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.exitWithFade();
    }
}
