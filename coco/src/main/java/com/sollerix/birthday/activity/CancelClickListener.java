/*
 * Click handler that closes the birthday edit screen by calling finish on the activity it was
 * given.
 */
package com.sollerix.birthday.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final EditBirthdayActivity activity;
	
	CancelClickListener(EditBirthdayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();		
	}

}
