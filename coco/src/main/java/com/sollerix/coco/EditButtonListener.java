package com.sollerix.coco;

import android.view.View;
import android.widget.Button;

/** The edit button of Preview's title bar (purpose 1) goes back to editing the calendar. */
class EditButtonListener implements View.OnClickListener {
	final Preview activity;
	final Button button;

	EditButtonListener(Preview activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
