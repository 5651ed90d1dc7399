/*
 * Routes a tap on the title bar's right-hand button to the presenter, which opens the
 * calendar-creation screen.
 */
package com.sollerix.coco.mvp.selectcalendar;

import android.view.View;

class CreateCalendarClickListener implements View.OnClickListener {

    final SelectCalendarActivity activity;

    CreateCalendarClickListener(SelectCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.onCreateCalendarClick();
    }
}
