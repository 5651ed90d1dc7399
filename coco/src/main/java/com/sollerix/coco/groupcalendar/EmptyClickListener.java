/*
 * Click listener whose handler does nothing, so a tap on its view triggers no action.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final GroupCalendarViewFragment fragment;

    EmptyClickListener(GroupCalendarViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
