/*
 * Dialog button handler that passes the index last stored in the owner's selectedIndex to its
 * presenter's onCheckChoice.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class ApplyChoiceListener implements DialogInterface.OnClickListener {

	final SchedulePreviewDialog owner;
	
	ApplyChoiceListener(SchedulePreviewDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.presenter.onCheckChoice(owner.selectedIndex);
	}

}
