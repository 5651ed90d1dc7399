/*
 * Click handler that makes the import filter screen show its discard-import dialog.
 */
package com.sollerix.birthday.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

	final ImportFilterActivity activity;
	
	ExitClickListener(ImportFilterActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.showExitDialog();
	}

}
