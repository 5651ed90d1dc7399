/*
 * Toggles the fragment's drawer: a tap closes it when isOpen reports open and opens it otherwise,
 * so repeated taps alternate.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class LatestToggleClickListener implements View.OnClickListener {
    final GroupCalendarLatestFragment fragment;

    LatestToggleClickListener(GroupCalendarLatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.drawerView.isOpen()) {
            this.fragment.drawerView.close();
        } else {
            this.fragment.drawerView.open();
        }
    }
}
