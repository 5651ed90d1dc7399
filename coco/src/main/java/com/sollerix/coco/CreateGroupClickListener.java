package com.sollerix.coco;

import android.view.View;
import android.widget.Toast;

/**
 * Create button of CalendarGroupCreate: a name with white space is refused with a hint, any
 * other form is sent.
 */
class CreateGroupClickListener implements View.OnClickListener {
	final CalendarGroupCreate activity;

	CreateGroupClickListener(CalendarGroupCreate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasWhitespace(activity.nameEdit.getText().toString().trim())) {
			Toast.makeText(activity, R.string.calendar_group_create_name_limit,
					Toast.LENGTH_LONG).show();
			return;
		}
		activity.createGroup();
	}
}
