package com.sollerix.coco.mvp.personal.personalcalendar;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final PersonalCalendarFragment fragment;

    ResetClickListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shows the schedule tab; the clicked view is not used.
        fragment.presenter.showScheduleTab();
    }
}
