/*
 * Watches touches on an overlay. A touch outside both the tab group and the expand button
 * collapses the menu and removes the overlay. The listener reads the fragment's views and
 * animateMenu, and removes overlayView from container.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class OutsideTouchListener implements View.OnTouchListener {
    final PersonalCalendarMonthFragment fragment;
    final ViewGroup container;
    final View overlayView;

    OutsideTouchListener(PersonalCalendarMonthFragment fragment, ViewGroup container, View overlayView) {
        this.fragment = fragment;
        this.container = container;
        this.overlayView = overlayView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Rect pickArea = new Rect();
        // getGlobalVisibleRect fills each rect with the view's visible bounds in window
        // coordinates, recomputed on every touch.
        fragment.tabGroup.getGlobalVisibleRect(pickArea);
        Rect moreArea = new Rect();
        fragment.expandButton.getGlobalVisibleRect(moreArea);
        // The menu closes only when the touch point lies in neither rect; a touch on the tab group
        // or the expand button leaves it open.
        if (!pickArea.contains((int) event.getX(), (int) event.getY())
                && !moreArea.contains((int) event.getX(), (int) event.getY())) {
            // animateMenu gets 0, the content height, and the content height minus the tab group
            // height.
            fragment.animateMenu(0, fragment.contentView.getHeight(), fragment.contentView.getHeight() - fragment.tabGroup.getHeight());
            // Removing the overlay from its container ends further touch delivery to this
            // listener.
            container.removeView(overlayView);
        }
        // Returning false never consumes the touch, so the event keeps dispatching to other views.
        return false;
    }
}
