/*
 * Closes the menu dialog after asking the presenter to show the schedule tab.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.view.View;

class DismissPickerClickListener implements View.OnClickListener {
    final PersonalCalendarFragment fragment;

    DismissPickerClickListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.showScheduleTab();
        fragment.menuDialog.dismiss();
    }
}
