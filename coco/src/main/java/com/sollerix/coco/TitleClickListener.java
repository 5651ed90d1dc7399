package com.sollerix.coco;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/** The title button of SharePreview shows the description of the calendar previewed. */
class TitleClickListener implements View.OnClickListener {
	final SharePreview activity;
	final Button title;

	TitleClickListener(SharePreview activity, Button title) {
		this.activity = activity;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		if (activity.calendar == null)
			return;
		String description = activity.calendar.getDescription();
		if (description != null && description.length() > 0)
			Toast.makeText(activity, description, Toast.LENGTH_LONG).show();
	}
}
