/*
 * Collapses the fragment's tab group when a touch lands outside both the tab group and the menu
 * button. It removes a view from a container, as RadioCheckedListener does on a selection.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class TouchOutsideListener implements View.OnTouchListener {
    final PersonalCalendarFragment fragment;
    final ViewGroup container;
    final View child;

    TouchOutsideListener(PersonalCalendarFragment fragment, ViewGroup group, View view) {
        this.fragment = fragment;
        this.container = group;
        this.child = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Rect ContainerRect = new Rect();
        fragment.tabGroup.getGlobalVisibleRect(ContainerRect);
        Rect ExpandContainerRect = new Rect();
        fragment.menuButton.getGlobalVisibleRect(ExpandContainerRect);
        // Runs on every touch action it receives, since the action is not checked; 0 stands in the
        // checked-id position.
        if (!ContainerRect.contains((int) event.getX(), (int) event.getY())&&!ExpandContainerRect.contains((int) event.getX(), (int) event.getY())) {
            fragment.animateTabGroup(0, fragment.anchorView.getHeight(), fragment.anchorView.getHeight() - fragment.tabGroup.getHeight());
            container.removeView(child);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
