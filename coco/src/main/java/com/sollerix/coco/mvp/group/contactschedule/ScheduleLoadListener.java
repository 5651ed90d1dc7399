/*
 * Adapts the model's LoadCallback to the view. Each of the three callbacks passes its argument
 * unchanged to the presenter's view, so the failure code the view receives is the 1 or 2 set by
 * ContactScheduleLoader.
 */
package com.sollerix.coco.mvp.group.contactschedule;

import com.sollerix.coco.mvp.group.data.ContactSchedule;

import java.util.List;

class ScheduleLoadListener implements ContactScheduleModel.LoadCallback {
    final ContactSchedulePresenter presenter;

    ScheduleLoadListener(ContactSchedulePresenter thePresenter) {
        this.presenter = thePresenter;
    }

    @Override
    public void onSchedulesLoaded(List<ContactSchedule> schedules) {
        presenter.view.showSchedules(schedules);
    }

    @Override
    public void onFailure(int reason) {
        presenter.view.onFailure(reason);
    }

    @Override
    public void onCoverUrlLoaded(String coverUrl) {
        presenter.view.showCoverImage(coverUrl);
    }
}
