/*
 * Waits until the fragment's week container has a real height, then has the fragment measure its
 * layout once and unregisters itself.
 */
package com.sollerix.coco.groupcalendar;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final GroupCalendarViewFragment fragment;

    GlobalLayoutListener(GroupCalendarViewFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onGlobalLayout() {
        // Before the container is laid out its height reads 0, so measuring waits for a positive
        // height.
        if (fragment.weekContainer.getHeight() > 0) {
            fragment.measureLayout();

            // Removing the listener stops measureLayout from running again on every later layout
            // pass.
            fragment.weekContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
