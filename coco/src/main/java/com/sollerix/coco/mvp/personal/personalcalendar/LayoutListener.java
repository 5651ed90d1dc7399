/*
 * On every global layout pass, reports the anchor view's height and the container's height and
 * width to the presenter, until the listener is removed.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PersonalCalendarFragment fragment;

    LayoutListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.presenter.onLayoutChanged(fragment.anchorView.getHeight(),
                fragment.mContainer.getHeight(), fragment.mContainer.getWidth());
    }
}
