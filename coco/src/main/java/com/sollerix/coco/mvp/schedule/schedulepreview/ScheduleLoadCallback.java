/*
 * Takes the loaded schedule record, copies its schedule, alarms and lunar data into the presenter,
 * then redraws the preview. A failed load closes the screen.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import com.sollerix.coco.data.schedule.model.ScheduleRecord;

class ScheduleLoadCallback implements ScheduleCallback {
	final SchedulePreviewPresenter presenter;

	ScheduleLoadCallback(SchedulePreviewPresenter p) {
		presenter = p;
	}

	@Override
	public void onSuccess(Object data) {
		this.presenter.scheduleRecord = (ScheduleRecord)data;
		// A null record still overwrites scheduleRecord, but it leaves schedule, alarms and
		// calendar unchanged and skips the redraw.
		if (this.presenter.scheduleRecord != null) {
			this.presenter.schedule = this.presenter.scheduleRecord.getSchedule();
			this.presenter.alarms = this.presenter.scheduleRecord.getAlarms();
			this.presenter.calendar = this.presenter.scheduleRecord.getLunar();
			// All three fields are assigned before bindSchedule and updateActionButtons run, so
			// both calls see the new record.
			this.presenter.bindSchedule();
			this.presenter.updateActionButtons();
		}
	}

	@Override
	public void onFailure(String error, String errorCode) {
		this.presenter.view.finish();
	}
}
