package com.sollerix.coco.publiccalendar;

import android.view.View;

/**
 * The "more events" header loads the day before the list while it shows a count (tag 1).
 */
class LoadMoreHeaderClickListener implements View.OnClickListener {
	final PublicActivity activity;

	LoadMoreHeaderClickListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof Integer && (Integer) tag == 1)
			activity.loadMore();
	}
}
