/*
 * Confirm handler for ScheduleRepeatActivity: it returns currentRepeat as JSON in the "repeat"
 * extra with RESULT_OK, then finishes.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollerix.android.calendar365.calendar.RepeatJsonCodec;

class RepeatConfirmListener implements View.OnClickListener {
	final ScheduleRepeatActivity activity;

	RepeatConfirmListener(ScheduleRepeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// buildRepeatObject is skipped only for selectedIndex 3, which leaves currentRepeat as it
		// was set before.
		if (activity.selectedIndex != 3)
			activity.buildRepeatObject();
		Intent intent = new Intent();
		intent.putExtra("repeat", RepeatJsonCodec.toJsonString(activity.currentRepeat));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
