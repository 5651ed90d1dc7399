/*
 * SaveCallback for ScheduleFragment. A failure shows its message as a toast. Success marks
 * scheduleId deleted through scheduleDao, then sets the next alarm again.
 */
package com.sollerix.coco.schedule;

import android.widget.Toast;

import com.sollerix.coco.manager.AlarmScheduler;

class ScheduleSaveCallback implements ScheduleFragment.SaveCallback {
	final ScheduleFragment fragment;

	ScheduleSaveCallback(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess() {
		fragment.scheduleDao.markScheduleDeleted(fragment.scheduleId);
		AlarmScheduler.setNextAlarm(fragment.getContext());
	}
}
