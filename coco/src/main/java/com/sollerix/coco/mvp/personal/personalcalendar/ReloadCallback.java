/*
 * When called, shows the date list again for the presenter's selected calendar as it stands at
 * that moment.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

class ReloadCallback implements PersonalCalendarFragmentView.ActionCallback {
    final PersonalCalendarPresenter presenter;

    ReloadCallback(PersonalCalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callback() {
        presenter.view.showDateList(presenter.selectedCalendar);
    }
}
