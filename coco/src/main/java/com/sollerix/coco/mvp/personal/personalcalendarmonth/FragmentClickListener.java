/*
 * Keeps the fragment rather than its presenter, so the presenter field is read at each click;
 * which view was clicked is ignored.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

/**
 * Sends any click on its view to openEditor.
 */
class FragmentClickListener implements View.OnClickListener {
    final PersonalCalendarMonthFragment fragment;

    FragmentClickListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.openEditor();
    }
}
