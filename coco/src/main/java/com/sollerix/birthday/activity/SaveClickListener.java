/*
 * Save-button handler on the birthday edit screen that calls the edit fragment's saveAndClose.
 */
package com.sollerix.birthday.activity;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

	final EditBirthdayActivity activity;
	
	SaveClickListener(EditBirthdayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.getEditFragment().saveAndClose();
	}

}
