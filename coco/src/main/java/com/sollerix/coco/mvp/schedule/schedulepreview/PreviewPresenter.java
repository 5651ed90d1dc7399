package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.Intent;

/**
 * What a preview view (SchedulePreviewActivity, SchedulePreviewDialog) asks of its presenter;
 * SchedulePreviewPresenter carries it out.
 */
public interface PreviewPresenter {
    void confirmDelete();
    void openEditor();
    void clearShareState();
    void returnScheduleResult();
    void onRefresh();
    void inviteAttendee();
    void hideCountdownArrow();
    void shareInvite();
    void openSourceUrl();
    void toggleCountdown();
    void toggleComplete();
    void openMap();
    void openLinkedUrl();
    void returnUuid();
    void reloadAfterEdit();
    void openAttendeeList();
    void onCheckChoice(int choice);
    void onBackPressed();
    void openGallery(int cur);
    void onIntentChanged(Intent intent);
    void deleteByChoice(int choice);
    void onCountdownArrowClicked();
    void onIntentReceived(Intent intent);
    void onCloseRequested();
    void onDismiss();
    void openScheduleCalendar();
}
