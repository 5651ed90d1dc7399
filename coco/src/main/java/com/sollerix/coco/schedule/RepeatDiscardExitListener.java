package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.DialogInterface;

class RepeatDiscardExitListener implements DialogInterface.OnClickListener {
	final RepeatBackListener owner;

	RepeatDiscardExitListener(RepeatBackListener owner) {
		this.owner = owner;
	}

	/**
	 * Discards the repeat edit with RESULT_CANCELED, so the caller gets no repeat.
	 */
	@Override
	public void onClick(DialogInterface dlg, int which) {
		owner.activity.setResult(Activity.RESULT_CANCELED);
		owner.activity.finish();
	}
}
