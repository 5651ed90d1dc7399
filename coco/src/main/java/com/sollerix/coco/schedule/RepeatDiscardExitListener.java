package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class RepeatDiscardExitListener implements DialogInterface.OnClickListener {
	final RepeatBackListener owner;

	RepeatDiscardExitListener(RepeatBackListener owner) {
		this.owner = owner;
	}

	/**
	 * Discards the repeat edit; 0 equals RESULT_CANCELED, so the caller gets no repeat.
	 */
	@Override
	public void onClick(DialogInterface dlg, int which) {
		owner.activity.setResult(0);
		owner.activity.finish();
	}
}
