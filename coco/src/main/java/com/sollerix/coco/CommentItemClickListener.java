package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollerix.coco.schedule.SchedulePreviewActivity;

/**
 * A click on a comment about a schedule (type 1002) opens that schedule; other comments open
 * nothing.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final CalendarCommentActivity activity;

	CommentItemClickListener(CalendarCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof CommentItem && ((CommentItem) item).scheduleInfo != null) {
			Intent intent = new Intent(activity, SchedulePreviewActivity.class);
			intent.putExtra("id", ((CommentItem) item).comment.getObjectId());
			activity.startActivity(intent);
		}
	}
}
