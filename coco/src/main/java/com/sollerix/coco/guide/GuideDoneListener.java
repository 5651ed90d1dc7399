/*
 * Finishes the guide. For each default task whose toggle is on, it saves the task and enables its
 * alarm, then tells the fragment the guide is done. The left toggle maps to list index 0 and the
 * right toggle to index 1, so the list must hold two entries when both toggles are on.
 */
package com.sollerix.coco.guide;

import android.view.View;

import com.sollerix.coco.punchtask.PunchTaskManager;
import com.sollerix.coco.punchtask.TaskItem;
import com.sollerix.coco.punchtask.alarms.AlarmUtils;

import java.util.List;

class GuideDoneListener implements View.OnClickListener {
	final GuideFragment owner;
	final List tasks;


	GuideDoneListener(GuideFragment owner, List tasks) {
		this.owner = owner;
		this.tasks = tasks;
	}

	@Override
	public void onClick(View v) {
		PunchTaskManager punchTaskManager = new PunchTaskManager();
		if (owner.leftChecked) {
			punchTaskManager.updateTask(owner.getActivity(),
					(TaskItem) tasks.get(0));
			// The task's long id is narrowed to int for the alarm, keeping only its low 32 bits.
			AlarmUtils.enableAlarm(
					owner.getActivity(),
					AlarmUtils.buildAlarmItem(
							owner.getActivity(),
							new Long(((TaskItem) tasks
									.get(0)).getId()).intValue()));
		}
		if (owner.rightChecked) {
			punchTaskManager.updateTask(owner.getActivity(),
					(TaskItem) tasks.get(1));
			AlarmUtils.enableAlarm(
					owner.getActivity(),
					AlarmUtils.buildAlarmItem(
							owner.getActivity(),
							new Long(((TaskItem) tasks
									.get(1)).getId()).intValue()));
		}
		// Runs whether or not any toggle was on.
		owner.onGuideFinished();
	}
}
