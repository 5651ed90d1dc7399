/*
 * Confirm handler for deleting a schedule: it marks the schedule deleted in CalendarScheduleStore,
 * sets the next alarm again and closes the activity.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.R;
import com.sollerix.coco.manager.AlarmScheduler;

class ScheduleDeleteConfirmListener implements DialogInterface.OnClickListener
{
	final ScheduleFragment fragment;

	ScheduleDeleteConfirmListener(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// An exception in any step skips the rest, keeps the activity open and shows a generic
		// error toast; steps already done are not undone.
		try {
			CalendarScheduleStore helper = new CalendarScheduleStore(fragment.getActivity());
			helper.markScheduleDeleted(fragment.schedule.getId());
			AlarmScheduler.setNextAlarm(fragment.getActivity());
			fragment.getActivity().finish();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.exception_happen), Toast.LENGTH_SHORT).show();
		}
	}
}
