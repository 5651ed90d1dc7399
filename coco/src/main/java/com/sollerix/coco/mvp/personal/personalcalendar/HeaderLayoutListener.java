/*
 * Waits until the fragment's anchor view has a height, then gives the title view a top margin that
 * centres it in the anchor and unregisters itself.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final PersonalCalendarFragment fragment;

    HeaderLayoutListener(PersonalCalendarFragment personalCalendarFragment) {
        fragment =personalCalendarFragment;
    }

    // 布局完成后将头部视图在根布局中垂直居中
    @Override
    public void onGlobalLayout() {
        // While the anchor height is still 0 the listener stays registered and runs again on the
        // next layout pass. Example: an anchor 120 high with a title 40 high gives a margin of 40.
        // The new params also reset the title's width to MATCH_PARENT and its height to
        // WRAP_CONTENT.
        if (fragment.anchorView.getHeight() > 0) {
            fragment.headerTopMargin = (fragment.anchorView.getHeight() - fragment.titleView.getHeight()) / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin =fragment.headerTopMargin;
            fragment.titleView.setLayoutParams(params);
            fragment.anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

    }
}
