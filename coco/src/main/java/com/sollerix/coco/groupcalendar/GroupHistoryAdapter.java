package com.sollerix.coco.groupcalendar;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.publiccalendar.entities.DayEvents;

/** The group calendar's past schedules by day, in the rows of GroupScheduleAdapter. */
class GroupHistoryAdapter extends GroupScheduleAdapter {
	final GroupHistoryActivity history;

	GroupHistoryAdapter(GroupHistoryActivity activity, Context context) {
		super(null, context);
		this.history = activity;
	}

	@Override
	protected DayEvents data() {
		return history.calendarData;
	}

	@Override
	String ownerName(long ownerId) {
		return GroupHistoryActivity.ownerNames.get(ownerId);
	}

	@Override
	String ownerIcon(long ownerId) {
		return GroupHistoryActivity.ownerIcons.get(ownerId);
	}

	@Override
	ImageLoader imageLoader() {
		return history.imageLoader;
	}

	@Override
	DisplayImageOptions displayOptions() {
		return history.displayOptions;
	}
}
