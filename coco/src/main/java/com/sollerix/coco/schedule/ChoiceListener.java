/*
 * Records the tapped item's index in the owner's selectedIndex, where ApplyChoiceListener reads it
 * when the choice is confirmed.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class ChoiceListener implements DialogInterface.OnClickListener {

	final SchedulePreviewDialog owner;
	ChoiceListener(SchedulePreviewDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.selectedIndex = which;
	}

}
