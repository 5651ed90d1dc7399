package com.sollerix.coco.fragment;

import android.content.DialogInterface;

/**
 * Stays in ScheduleEditFragment: only the cancel question closes.
 */
class CancelDismissListener implements DialogInterface.OnClickListener {
	final ScheduleEditFragment fragment;

	CancelDismissListener(ScheduleEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
