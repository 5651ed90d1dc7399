/*
 * On finger-down, asks the activity to show its date picker; returning false leaves the touch
 * unconsumed so other handling on the view still runs.
 */
package com.sollerix.calslq.activity;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {
    DismissTouchListener(SLQSearchActivity container) {
        this.activity = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.showDatePicker();
        }
        return false;
    }

    final SLQSearchActivity activity;
}
