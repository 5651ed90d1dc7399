/*
 * Passes the position of a tapped calendar row to the presenter, which marks that row selected and
 * finishes the screen with it.
 */
package com.sollerix.coco.mvp.selectcalendar;

import android.view.View;

class CalendarItemClickListener implements SelectCalendarAdapter.OnItemClickListener {

    final SelectCalendarActivity activity;

    CalendarItemClickListener(SelectCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.presenter.selectItem(position);
    }
}
