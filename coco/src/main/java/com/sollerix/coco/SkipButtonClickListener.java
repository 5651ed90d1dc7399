package com.sollerix.coco;

import android.view.View;

/**
 * The skip button of the cached splash leaves it at once.
 */
class SkipButtonClickListener implements View.OnClickListener {
    final Login login;

    SkipButtonClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.exitWithFade();
    }
}
