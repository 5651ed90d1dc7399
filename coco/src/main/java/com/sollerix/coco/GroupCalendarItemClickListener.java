package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A calendar of GroupCalendars opens in Preview (request 1); its result updates the row's
 * subscribed mark, or closes the group with result 7.
 */
class GroupCalendarItemClickListener implements AdapterView.OnItemClickListener {
	final GroupCalendars activity;

	GroupCalendarItemClickListener(GroupCalendars activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GroupCalendarItem item = (GroupCalendarItem) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, Preview.class);
		intent.putExtra("purpose", 4);
		intent.putExtra("id", item.id);
		activity.startActivityForResult(intent, 1);
	}
}
