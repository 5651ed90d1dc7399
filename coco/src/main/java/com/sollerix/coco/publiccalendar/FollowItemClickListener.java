package com.sollerix.coco.publiccalendar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollerix.coco.tasks.UnsubscribeTask;

/**
 * Opens a followed calendar; in edit mode the tapped calendar is unfollowed instead.
 */
class FollowItemClickListener implements AdapterView.OnItemClickListener {
	final MyPublicActivity activity;

	FollowItemClickListener(MyPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// The add-follow header has no item.
		if (!(item instanceof FollowedCalendar))
			return;
		FollowedCalendar calendar = (FollowedCalendar) item;
		if (activity.editMode) {
			// The list reloads on the calendar update that the removal broadcasts.
			new UnsubscribeTask(activity, true, new UnfollowCallback(activity, calendar.calendarId, null))
					.execute(calendar.calendarId);
			return;
		}
		Intent intent = new Intent(activity, PublicActivity.class);
		intent.putExtra("id", calendar.calendarId);
		intent.putExtra("title", calendar.name);
		activity.startActivity(intent);
	}
}
