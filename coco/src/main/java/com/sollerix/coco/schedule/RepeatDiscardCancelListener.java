/*
 * Cancel-button handler for RepeatBackListener's discard dialog; its body is empty, so the repeat
 * editor stays open with its edits.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class RepeatDiscardCancelListener implements DialogInterface.OnClickListener {
	final RepeatBackListener owner;

	RepeatDiscardCancelListener(RepeatBackListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
	}
}
