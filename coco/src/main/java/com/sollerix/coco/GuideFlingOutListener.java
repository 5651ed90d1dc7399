package com.sollerix.coco;

import android.content.Intent;

import com.sollerix.coco.view.OnFlingOutListener;

/**
 * Flinging past the last guide page is the way out of CalendarGuide (back is consumed): the main
 * screen opens and the guide closes.
 */
class GuideFlingOutListener implements OnFlingOutListener {
	final CalendarGuide activity;

	GuideFlingOutListener(CalendarGuide activity) {
		this.activity = activity;
	}

	@Override
	public void onFlingOut() {
		activity.startActivity(new Intent(activity, MainTab.class));
		activity.finish();
	}
}
