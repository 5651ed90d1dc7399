/*
 * Closes the fragment's host activity on click. getActivity must not be null, so the fragment has
 * to be attached.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final GroupCalendarViewFragment fragment;

    FinishClickListener(GroupCalendarViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
