/*
 * Dialog button handler whose click body is empty; picking it does nothing beyond what the dialog
 * does by itself.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class ScheduleFragmentCancelListener implements DialogInterface.OnClickListener {
	final ScheduleFragment fragment;

	ScheduleFragmentCancelListener(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
