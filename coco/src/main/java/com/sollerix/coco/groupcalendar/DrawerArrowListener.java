/*
 * Keeps the filter label's trailing arrow in step with the drawer: on each open or close it picks
 * one of two drawables and puts it at the label's right.
 */
package com.sollerix.coco.groupcalendar;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.sollerix.coco.view.VerticalDrawerView;

class DrawerArrowListener implements VerticalDrawerView.DrawerStateListener {
    final GroupCalendarTimeFragment fragment;
    final TextView label;

    DrawerArrowListener(GroupCalendarTimeFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onDrawerChanged(boolean open) {
        Drawable arrow;
        if (open) {
            arrow = fragment.getResources().getDrawable(2131165673);
        } else {
            arrow = fragment.getResources().getDrawable(2131165672);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its own minimum size first.
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        label.setCompoundDrawables(null, null, arrow, null);
    }
}
