/*
 * Click handler that finishes the web-location schedule activity it was created for, closing that
 * screen.
 */
package com.sollerix.coco.schedule;

import android.view.View;

class WebLocationCloseListener implements View.OnClickListener {
    final ScheduleFromWebLocationActivity activity;

    WebLocationCloseListener(ScheduleFromWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
