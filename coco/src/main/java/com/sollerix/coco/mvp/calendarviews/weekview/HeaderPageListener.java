/*
 * Mirrors header scrolling onto the week grid. It stores the header offset in scrollY and moves
 * the grid only when the grid's last reported offset, scrollX, differs.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

class HeaderPageListener implements WeekHeaderView.ScrollListener{
    final WeekViewFragment fragment;

    HeaderPageListener(WeekViewFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onScrolled(int offset, int page) {
        fragment.scrollY=offset;
        if(fragment.scrollX!=offset){
            fragment.weekView.scrollToOffset(offset);
        }
    }
}
