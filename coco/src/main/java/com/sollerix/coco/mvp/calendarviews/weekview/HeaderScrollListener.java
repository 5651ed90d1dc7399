/*
 * Counterpart of HeaderPageListener: it stores the grid offset in scrollX and scrolls the header
 * only when the header's last offset, scrollY, differs. This stops a mirrored scroll from being
 * sent back.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

class HeaderScrollListener implements WeekView.HeaderScrollCallback {
    final WeekViewFragment fragment;

    HeaderScrollListener(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int scrollOffset, int headerOffset) {
        fragment.scrollX = scrollOffset;
        if (fragment.scrollY != scrollOffset) {
            fragment.headerView.scrollToOffset(scrollOffset);
        }
    }
}
