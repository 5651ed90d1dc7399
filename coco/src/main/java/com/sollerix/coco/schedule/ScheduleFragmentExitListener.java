/*
 * Exit handler that finishes the fragment's activity. For an existing schedule, it then calls
 * overridePendingTransition(0, 0), which must follow finish() to switch off the closing animation.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class ScheduleFragmentExitListener implements DialogInterface.OnClickListener {
	final ScheduleFragment fragment;

	ScheduleFragmentExitListener(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
		fragment.getActivity().finish();
		if (!fragment.isNewSchedule())
			fragment.getActivity().overridePendingTransition(0, 0);
	}
}
