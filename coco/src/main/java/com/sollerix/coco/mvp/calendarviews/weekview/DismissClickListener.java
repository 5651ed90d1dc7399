/*
 * Click handler that asks the host listener, if one is attached, to show the schedule tab for the
 * selected date. It closes the menu dialog either way.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final WeekViewFragment fragment;

    DismissClickListener(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (null != fragment.listener) {
            fragment.listener.showScheduleTab(fragment.selectedDate);
        }
        fragment.menuDialog.dismiss();
    }
}
