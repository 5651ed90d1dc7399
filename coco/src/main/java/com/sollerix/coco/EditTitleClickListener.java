package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The title of an own calendar in CalendarEdit opens the name editor; a saved name comes back as
 * request 1, which closes the detail screen so that its caller shows the new name.
 */
class EditTitleClickListener implements View.OnClickListener {
	final CalendarEdit activity;

	EditTitleClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CalendarName.class);
		intent.putExtra("id", activity.cid);
		intent.putExtra("name", activity.calendar.getName());
		intent.putExtra("isFromCalEdit", true);
		activity.startActivityForResult(intent, 1);
	}
}
