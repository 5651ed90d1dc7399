package com.sollerix.birthday.activity;

import android.view.View;

/**
 * Passes the click on to onImportClick.
 */
class ImportClickListener implements View.OnClickListener {
	final ImportTypeActivity activity;

	ImportClickListener(ImportTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showExitDialog();
	}

}
