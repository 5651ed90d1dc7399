/*
 * When a radio button in the mode group is checked, passes its id and the panel heights to
 * animateY and removes the overlay view from its parent group.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

class PopupCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final WeekViewFragment fragment;
    final ViewGroup group;
    final View view;

    PopupCheckedChangeListener(WeekViewFragment fragment, ViewGroup group, View view) {
        this.fragment = fragment;
        this.group = group;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The third argument is the panel height minus the mode group's height; for example, 600
        // and 200 give 400.
        fragment.animateY(i, fragment.panel.getHeight(), fragment.panel.getHeight() - fragment.modeGroup.getHeight());
        group.removeView(view);
    }
}
