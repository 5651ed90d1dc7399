package com.sollerix.coco.publiccalendar;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.publiccalendar.entities.PublicCalDetails;

/**
 * Opens the calendar's detail page, where it can be followed, commented and recommended.
 */
class SettingsClickListener implements View.OnClickListener {
	final PublicActivity activity;

	SettingsClickListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DetailActivity.class);
		intent.putExtra("info", new PublicCalDetails(activity.eventId, activity.title, null,
				activity.backgroundUrl, 0, activity.subscribed));
		intent.putExtra("bg", activity.backgroundUrl);
		activity.startActivity(intent);
	}
}
