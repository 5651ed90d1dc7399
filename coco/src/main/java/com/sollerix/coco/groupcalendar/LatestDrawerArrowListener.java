/*
 * Swaps the arrow drawn at the right of the filter label when the vertical drawer changes state: a
 * down arrow while the drawer is open and an up arrow while it is closed.
 */
package com.sollerix.coco.groupcalendar;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.view.VerticalDrawerView;

class LatestDrawerArrowListener implements VerticalDrawerView.DrawerStateListener {
    final GroupCalendarLatestFragment fragment;
    final TextView label;

    LatestDrawerArrowListener(GroupCalendarLatestFragment aFragment, TextView aLabel) {
        fragment = aFragment;
        label = aLabel;
    }

    @Override
    public void onDrawerChanged(boolean isOpened) {
        Drawable arrow;
        if (isOpened) {
            arrow = fragment.getResources().getDrawable(R.drawable.down_arrow);
        } else {
            arrow = fragment.getResources().getDrawable(R.drawable.up_arrow);
        }
        // setCompoundDrawables draws only drawables that have bounds, so bounds are set to the
        // arrow's minimum size first.
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        label.setCompoundDrawables(null, null, arrow, null);
    }
}
