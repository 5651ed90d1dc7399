package com.sollerix.coco;

import android.content.DialogInterface;

import com.sollerix.coco.data.PromptHelper;

/** "I know" on NewMain's holiday notice: the notice is marked as read, so it shows only once. */
class PromptConfirmListener implements DialogInterface.OnClickListener {
	final NewMain activity;

	PromptConfirmListener(NewMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new PromptHelper(activity).setPromptShown();
		dialog.dismiss();
	}
}
