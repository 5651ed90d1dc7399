/*
 * On any touch, lets the owner's parent intercept touch events again. It returns false so the
 * touched view still handles the event.
 */
package com.sollerix.coco.groupcalendar;

import android.view.MotionEvent;
import android.view.View;

class TouchInterceptListener implements View.OnTouchListener {
    final GroupInfoContainer owner;

    TouchInterceptListener(GroupInfoContainer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.owner.parent.requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
