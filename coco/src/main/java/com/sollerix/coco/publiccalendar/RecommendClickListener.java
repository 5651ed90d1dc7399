package com.sollerix.coco.publiccalendar;

import android.content.Intent;
import android.view.View;

/**
 * Recommends the calendar to friends: its title and description go out through the system
 * share chooser.
 */
class RecommendClickListener implements View.OnClickListener {
	final DetailActivity activity;

	RecommendClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.details.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, activity.details.getTitle() + "\n" + activity.details.getDesc());
		activity.startActivity(Intent.createChooser(intent, activity.details.getTitle()));
	}
}
