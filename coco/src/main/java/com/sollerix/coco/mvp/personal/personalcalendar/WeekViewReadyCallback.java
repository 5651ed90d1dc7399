/*
 * Each time a week view reports a switch, a fresh binder tied to that view is handed to the
 * presenter's week loader.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

class WeekViewReadyCallback implements com.sollerix.coco.nd.WeekView.OnSwitchChangedListener {
    final PersonalCalendarFragment fragment;

    WeekViewReadyCallback(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchChanged(com.sollerix.coco.nd.WeekView view) {
        fragment.presenter.loadWeekData(new WeekSelectionBinder(this, view));
    }
}
