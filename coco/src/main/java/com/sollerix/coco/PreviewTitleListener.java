package com.sollerix.coco;

import com.sollerix.coco.view.month.MonthView;
import com.sollerix.coco.view.month.TitleClickListener;

/**
 * Preview's title button: for a calendar not yet subscribed (purpose 5) it subscribes it; for the
 * others it takes the calendar shown back to the caller.
 */
class PreviewTitleListener implements TitleClickListener {
	final Preview activity;

	PreviewTitleListener(Preview activity) {
		this.activity = activity;
	}

	@Override
	public void onTitleClick(MonthView view) {
		if (activity.purpose == 5)
			activity.subscribeCalendar();
		else if (activity.calendar365 != null)
			activity.finishWithResult();
	}
}
