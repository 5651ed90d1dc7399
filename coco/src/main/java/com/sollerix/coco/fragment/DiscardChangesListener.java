package com.sollerix.coco.fragment;

import android.content.DialogInterface;

/**
 * Drops the unsaved changes of ScheduleEditFragment on back: the screen closes.
 */
class DiscardChangesListener implements DialogInterface.OnClickListener {
	final ScheduleEditFragment fragment;

	DiscardChangesListener(ScheduleEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.getActivity().finish();
	}
}
