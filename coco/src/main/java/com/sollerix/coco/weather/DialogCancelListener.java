/*
 * Click handler that cancels the dialog whose button was pressed, so any cancel listener on that
 * dialog runs.
 */
package com.sollerix.coco.weather;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final DownloadPromptListener owner;

	DialogCancelListener(DownloadPromptListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
