package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.CommentActivity;

/** Opens the comment page of the schedule in the older preview, by its calendar id and uuid. */
class CommentClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	CommentClickListener(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CommentActivity.class);
		intent.putExtra("url", "http://www.webapp-host.example/webapp/main/comment.html?");
		intent.putExtra("cid", activity.schedule.getCalendarId());
		intent.putExtra("sid", activity.schedule.getUuid());
		activity.startActivity(intent);
	}
}
