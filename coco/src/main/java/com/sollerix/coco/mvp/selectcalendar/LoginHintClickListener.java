/*
 * Sends a tap on the login button to the presenter, which starts the login prompt screen with a
 * hint message.
 */
package com.sollerix.coco.mvp.selectcalendar;

import android.view.View;

class LoginHintClickListener implements View.OnClickListener {

    final SelectCalendarActivity activity;

    LoginHintClickListener(SelectCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.onLoginHintClick();
    }
}
