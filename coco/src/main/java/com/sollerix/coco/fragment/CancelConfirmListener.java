package com.sollerix.coco.fragment;

import android.content.DialogInterface;

/**
 * Confirms leaving ScheduleEditFragment without saving: the screen closes.
 */
class CancelConfirmListener implements DialogInterface.OnClickListener {
	final ScheduleEditFragment fragment;

	CancelConfirmListener(ScheduleEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.getActivity().finish();
	}
}
