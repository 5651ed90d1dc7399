package com.sollerix.coco;

import android.view.View;

/**
 * Flag button of TheImportActivity's to-do editor.
 */
class FlagClickListener implements View.OnClickListener {
	final TheImportActivity activity;

	FlagClickListener(TheImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.currentItem.isImported())
			activity.toggleFlag();
	}
}
