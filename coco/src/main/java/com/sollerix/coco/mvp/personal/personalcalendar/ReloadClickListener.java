/*
 * Click handler that asks the presenter to refresh; the clicked view is ignored.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final PersonalCalendarFragment fragment;

    ReloadClickListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.refresh();
    }
}
