/*
 * Stores the loaded participants on the presenter and shows them. Unless the schedule is
 * company-shared, it also picks a hint about adding more participants.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import com.sollerix.coco.schedule.ScheduleContacts;

class ParticipantsLoadCallback implements ScheduleCallback {
	final SchedulePreviewPresenter presenter;

	ParticipantsLoadCallback(SchedulePreviewPresenter p) {
		presenter = p;
	}

	@Override
	public void onSuccess(Object data) {
		this.presenter.contacts = (ScheduleContacts)data;
		this.presenter.view.showParticipants(this.presenter.contacts, this.presenter.userId, this.presenter.userPreferences.isTimezone());
		// Company-shared schedules get no hint, but their participants were already shown above.
		if (this.presenter.isCompanyShared) {
			return;
		}
		// The hint text depends on whether getCount is above zero, with one label for an existing
		// list and another for an empty one.
		if (this.presenter.contacts.getCount() > 0) {
			this.presenter.view.showHint("\u7ee7\u7eed\u901a\u8fc7\u5fae\u4fe1\u6dfb\u52a0\u53c2\u4e0e\u8005");
		} else {
			this.presenter.view.showHint("\u901a\u8fc7\u5fae\u4fe1\u6dfb\u52a0\u53c2\u4e0e\u8005");
		}
	}

	@Override
	public void onFailure(String error, String errorCode) {
		// The participants section is hidden only when the contacts size is 0.
		if (this.presenter.contacts.getSize() == 0) {
			this.presenter.view.hideParticipantsSection();
		}
	}
}
