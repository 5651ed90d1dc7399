package com.sollerix.coco;

import android.text.Editable;
import android.widget.Toast;

/**
 * Name field of CalendarGroupCreate: a group name holds at most 15 characters; longer input is cut
 * back with a hint, as on the group calendar's own create screen.
 */
class NameTextWatcher extends AfterTextWatcher {
	final CalendarGroupCreate activity;

	NameTextWatcher(CalendarGroupCreate activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String name = editable.toString();
		if (name.length() > 15) {
			Toast.makeText(activity, R.string.text_length_limit, Toast.LENGTH_SHORT).show();
			activity.nameEdit.setText(name.substring(0, 15));
			activity.nameEdit.setSelection(15);
		}
	}
}
