package com.sollerix.coco.publiccalendar;

import android.content.Intent;
import android.view.View;

/**
 * Opens the calendar's messages under the same background.
 */
class DetailMessageClickListener implements View.OnClickListener {
	final DetailActivity activity;

	DetailMessageClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MessageActivity.class);
		intent.putExtra("cid", activity.details.getId());
		intent.putExtra("bg", activity.backgroundUrl);
		activity.startActivity(intent);
	}
}
