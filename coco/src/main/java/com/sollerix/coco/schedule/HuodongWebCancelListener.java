/*
 * Negative-button handler for the dialog that HuodongWebClickListener opens; its body is empty, so
 * choosing cancel triggers nothing more.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class HuodongWebCancelListener implements DialogInterface.OnClickListener {
	final HuodongWebClickListener owner;

	HuodongWebCancelListener(HuodongWebClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
