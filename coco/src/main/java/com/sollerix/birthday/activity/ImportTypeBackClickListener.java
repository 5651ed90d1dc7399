package com.sollerix.birthday.activity;

import android.view.View;

/**
 * The title bar's back icon: asks whether to give up the import, as the back key does.
 */
class ImportTypeBackClickListener implements View.OnClickListener {
	final ImportTypeActivity activity;

	ImportTypeBackClickListener(ImportTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showExitDialog();
	}

}
