/*
 * When the swipe view reports a dropdown, smoothly scrolls the fragment's info list back to
 * position (0, 0).
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import com.sollerix.coco.nd.SwipeView;

class ScrollToTopListener implements SwipeView.ScrollToTopCallback {
    final PersonalCalendarFragment fragment;

    ScrollToTopListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDropdown() {
        fragment.infoListView.smoothScrollTo(0, 0);
    }
}
