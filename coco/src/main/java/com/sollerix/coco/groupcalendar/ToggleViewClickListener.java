/*
 * Opens the fragment's drawer when it is closed and closes it when it is open, so one button
 * serves both.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class ToggleViewClickListener implements View.OnClickListener {
    final GroupCalendarTimeFragment fragment;

    ToggleViewClickListener(GroupCalendarTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.drawerView.isOpen()) {
            fragment.drawerView.close();
        } else {
            fragment.drawerView.open();
        }
    }
}
