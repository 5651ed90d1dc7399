package com.sollerix.coco.groupcalendar;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.view.VerticalDrawerView;

class LatestDrawerArrowListener implements VerticalDrawerView.DrawerStateListener {
    final GroupCalendarLatestFragment fragment;
    final TextView view;

    LatestDrawerArrowListener(GroupCalendarLatestFragment aFragment, TextView aView) {
        fragment = aFragment;
        view = aView;
    }

    @Override
    public void onDrawerChanged(boolean isOpened) {
        Drawable brand;
        // The open drawer shows the down arrow and the closed drawer shows the up arrow.
        if (isOpened) {
            brand = fragment.getResources().getDrawable(R.drawable.down_arrow);
        } else {
            brand = fragment.getResources().getDrawable(R.drawable.up_arrow);
        }
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum size
        // is used.
        brand.setBounds(0, 0, brand.getMinimumWidth(), brand.getMinimumHeight());
        view.setCompoundDrawables(null, null, brand, null);
    }
}
