/*
 * Forwards a click on the title bar's back button to the presenter, the same path the system back
 * key takes.
 */
package com.sollerix.coco.mvp.selectcalendar;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SelectCalendarActivity activity;

    BackClickListener(SelectCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.onBackPressed();
    }
}
