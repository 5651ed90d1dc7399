/*
 * Touch listener on an overlay view that closes the mode panel. When a touch falls outside both
 * modeGroup and modeToggle, it animates the panel and removes the overlay from its parent group.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class OutsideTouchDismissListener implements View.OnTouchListener {
    final WeekViewFragment fragment;
    final ViewGroup group;
    final View view;

    OutsideTouchDismissListener(WeekViewFragment fragment, ViewGroup group, View view) {
        this.fragment = fragment;
        this.group = group;
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Rect rc = new Rect();
        fragment.modeGroup.getGlobalVisibleRect(rc);
        Rect rt = new Rect();
        fragment.modeToggle.getGlobalVisibleRect(rt);
        if (!rc.contains((int) motionEvent.getX(), (int) motionEvent.getY()) && !rt.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
            // This is the same animateY call that PopupCheckedChangeListener makes, but with 0 in
            // place of a checked radio id.
            fragment.animateY(0, fragment.panel.getHeight(), fragment.panel.getHeight() - fragment.modeGroup.getHeight());
            group.removeView(this.view);
        }
        // Returning false leaves the touch unconsumed, so the touched view's own handling still
        // runs.
        return false;
    }
}
