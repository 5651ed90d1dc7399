/*
 * Callback for a schedule preview request. A failure shows the returned message as a toast. A
 * success broadcasts a group schedule update that carries originalCalendarId, then calls
 * confirmAndSave.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;

class SchedulePreviewResultHandler implements ScheduleCallback {
	final ScheduleFragment fragment;

	SchedulePreviewResultHandler(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String code, String message) {
		Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object response) {
		// The response object is not used; the broadcast uses only the fragment's state.
		Intent intent = new Intent("com.coco.action.group.schedule.update");
		intent.putExtra("id", fragment.originalCalendarId);
		fragment.getActivity().sendBroadcast(intent);
		fragment.confirmAndSave();
	}
}
