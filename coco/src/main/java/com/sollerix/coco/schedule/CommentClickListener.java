package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.CommentActivity;

/** Opens the comment page of the schedule in the older preview, by its calendar id and uuid. */
class CommentClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	CommentClickListener(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		openComments(activity, activity.schedule);
	}

	/** Opens the comment page of the schedule, by its calendar id and uuid. */
	static void openComments(Activity activity, Schedule schedule) {
		Intent intent = new Intent(activity, CommentActivity.class);
		intent.putExtra("url", "http://www.webapp-host.example/webapp/main/comment.html?");
		intent.putExtra("cid", schedule.getCalendarId());
		intent.putExtra("sid", schedule.getUuid());
		activity.startActivity(intent);
	}
}
