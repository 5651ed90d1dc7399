/*
 * Relays the main frame's size changes to the presenter unchanged: the new width and height,
 * followed by the old ones.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import com.sollerix.coco.nd.MainFrame;

class SizeChangeListener implements MainFrame.SizeChangeListener {
    final PersonalCalendarFragment fragment;

    SizeChangeListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        fragment.presenter.onSizeChanged(w, h, oldw, oldh);
    }
}
