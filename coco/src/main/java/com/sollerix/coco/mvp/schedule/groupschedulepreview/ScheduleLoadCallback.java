/*
 * Handles the result of loading the group schedule and decides what the preview shows. A non-null
 * ScheduleInfo either sends the user to a web page built from its tag or has its fields copied
 * onto the presenter. After the copy, launch intent flags may show a rate dialog or return a start
 * time, and then bindSchedule and loadParticipants run. A failure or a null result hides the
 * content and shows an error.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.app.Activity;
import android.content.Intent;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.R;
import com.sollerix.coco.data.schedule.model.ScheduleInfo;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;

class ScheduleLoadCallback implements ScheduleCallback {
    final GroupSchedulePreviewPresenter presenter;

    ScheduleLoadCallback(GroupSchedulePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errCode, String message) {
        presenter.groupView.hideContent();
        presenter.groupView.showError(message);
    }

    @Override
    public void onSuccess(Object object) {
        // The result is stored before the null check, so a null result also clears any earlier
        // value in permissionHelper.
        presenter.permissionHelper = (ScheduleInfo) object;

        if (presenter.permissionHelper != null) {
            String title = presenter.permissionHelper.getTag();
            // When r.a(title) is false, the tag is sent as the url extra to a web page and the
            // screen finishes. The return then skips bindSchedule and loadParticipants.
            if (!r.a(title)) {
                Intent intent = new Intent();
                intent.putExtra("title", presenter.context.getResources().getString(R.string.schedule_detail));
                intent.putExtra("url", title);
                presenter.groupView.openWebPage(intent);
                presenter.groupView.finish();
                return;
            } else {
                presenter.schedule = presenter.permissionHelper.getSchedule();
                presenter.alarms = presenter.permissionHelper.getAlarms();
                presenter.json = presenter.permissionHelper.getTitle();
                presenter.bannerUrl = presenter.permissionHelper.getDetail();
                presenter.inviteUrl = presenter.permissionHelper.getLunarText();
                presenter.userRole = presenter.permissionHelper.getRepeatType();
                presenter.logoUrl = presenter.permissionHelper.getRemark();
                presenter.coverPath = presenter.permissionHelper.getPlace();
                presenter.eventId = presenter.permissionHelper.getStartTime();
                presenter.currentUserId = presenter.permissionHelper.getEndTime();
                // Content is shown only when there is a schedule, but execution still continues to
                // the intent checks and bindSchedule even when schedule is null.
                if (presenter.schedule != null) {
                    presenter.groupView.showContent();
                    presenter.groupView.hideError();
                } else {
                    presenter.groupView.hideContent();
                    presenter.groupView.showError("读取日程出错");
                }
            }

            if (presenter.intent != null) {
                // Because hasExtra is checked and the default is false, a missing extra and a
                // false one behave the same: no dialog and no result.
                if (presenter.intent.hasExtra("rate") && presenter.intent.getBooleanExtra("rate", false)) {
                    presenter.groupView.showRateDialog();
                }
                if (presenter.intent.hasExtra("starttime_changed") && presenter.intent.getBooleanExtra("starttime_changed", false)) {
                    Intent resultData = new Intent();
                    // The loaded schedule's first occurrence time is returned to the caller with
                    // RESULT_OK.
                    resultData.putExtra("RESULT_DATA_STARTTIME", ScheduleUtils.getFirstOccurrenceTime(presenter.schedule));
                    presenter.groupView.handleResult(Activity.RESULT_OK, resultData);
                }
            }
            // Reached only on the non-web path. bindSchedule runs before loadParticipants.
            presenter.bindSchedule();
            presenter.loadParticipants();
        } else {
            presenter.groupView.hideContent();
            presenter.groupView.showError("读取日程出错");
        }
    }
}
