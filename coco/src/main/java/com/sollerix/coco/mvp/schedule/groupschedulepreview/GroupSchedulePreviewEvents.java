package com.sollerix.coco.mvp.schedule.groupschedulepreview;

/**
 * The events of the group schedule preview that GroupSchedulePreviewPresenter handles beyond
 * those of the plain preview presenter.
 */
public interface GroupSchedulePreviewEvents {
    void loadData();

    void editSchedule();

    void onCloseClicked();

    void onDeleteItemSelected(int position);

    void onDeleteClicked();
}
