/*
 * Click listener that closes the CalendarAbout screen it was built with by calling its finish.
 */
package com.sollerix.coco;

import android.view.View;

class CalendarAboutFinishListener implements View.OnClickListener {
    final CalendarAbout activity;

    CalendarAboutFinishListener(CalendarAbout _about) {
        this.activity = _about;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
