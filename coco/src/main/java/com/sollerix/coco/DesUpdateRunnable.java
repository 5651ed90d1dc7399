package com.sollerix.coco;

/**
 * Runs on ScheduleDesEdit's handler after an edit: the text may now be saved.
 */
class DesUpdateRunnable implements Runnable {
	final ScheduleDesEdit activity;

	DesUpdateRunnable(ScheduleDesEdit activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.editable = activity.textChanged;
		activity.findViewById(R.id.a7f060048).setEnabled(activity.editable);
	}
}
