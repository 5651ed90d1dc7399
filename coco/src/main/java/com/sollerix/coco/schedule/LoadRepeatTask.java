package com.sollerix.coco.schedule;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.ScheduleUtils;

/**
 * For a schedule that came through WeChat (access types 94 and 95) the repeat row shows the
 * repeat rule, worked out off the main thread; a schedule that does not repeat leaves it hidden.
 */
class LoadRepeatTask extends AsyncTask<Void, Void, String> {
	final SchedulePreviewActivity activity;
	final TextView repeatText;

	LoadRepeatTask(SchedulePreviewActivity activity, TextView repeatText) {
		this.activity = activity;
		this.repeatText = repeatText;
	}

	@Override
	protected String doInBackground(Void... params) {
		if (activity.schedule.getRepeatType() == 0)
			return null;
		return ScheduleUtils.getRepeatDescription(activity, activity.schedule,
				activity.schedule.isAllDayEvent());
	}

	@Override
	protected void onPostExecute(String text) {
		if (text == null || activity.isFinishing())
			return;
		repeatText.setText(text);
		activity.findViewById(com.sollerix.coco.R.id.reminder_preview).setVisibility(View.VISIBLE);
	}
}
