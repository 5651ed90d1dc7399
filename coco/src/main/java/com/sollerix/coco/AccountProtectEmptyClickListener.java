package com.sollerix.coco;

import android.view.View;
import android.widget.EditText;

/**
 * The empty button of the unbound form clears the username, password and email inputs.
 */
class AccountProtectEmptyClickListener implements View.OnClickListener {
	final CalendarAccountProtect activity;

	AccountProtectEmptyClickListener(CalendarAccountProtect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((EditText) activity.findViewById(R.id.username_input)).setText("");
		((EditText) activity.findViewById(R.id.password_input)).setText("");
		((EditText) activity.findViewById(R.id.email_input)).setText("");
	}
}
