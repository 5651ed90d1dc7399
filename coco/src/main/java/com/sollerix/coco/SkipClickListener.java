package com.sollerix.coco;

import android.view.View;

/**
 * Next button of TheImportActivity's top bar: leaves the import, asking first.
 */
class SkipClickListener implements View.OnClickListener {
	final TheImportActivity activity;

	SkipClickListener(TheImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}
}
