/*
 * Submit-button handler on the birthday edit screen that calls the edit fragment's onSave, not
 * saveAndClose.
 */
package com.sollerix.birthday.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final EditBirthdayActivity activity;
	
	SubmitClickListener(EditBirthdayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.getEditFragment().onSave();		
	}

}
