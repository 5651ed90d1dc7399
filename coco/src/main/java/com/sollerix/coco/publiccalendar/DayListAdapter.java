package com.sollerix.coco.publiccalendar;

import android.content.Context;
import android.graphics.Color;

import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.entities.EventItem;

/** The history list: one group per day of the loaded events, one child per event, in EventAdapter's rows. */
class DayListAdapter extends EventAdapter {
	final HistoryActivity history;

	DayListAdapter(HistoryActivity activity, Context context) {
		super(null, context);
		this.history = activity;
	}

	EventItem getEventItem(int groupPosition, int childPosition) {
		return getEvent(groupPosition, childPosition);
	}

	@Override
	protected DayEvents data() {
		return history.currentDetails;
	}

	@Override
	int plainColor() {
		return Color.BLACK;
	}
}
