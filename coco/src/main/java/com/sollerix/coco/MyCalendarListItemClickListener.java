package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A row of MyCalendarList opens that calendar in CalendarEdit ("cid"); request 1 comes back to
 * MyCalendarList.onActivityResult as an edited calendar.
 */
class MyCalendarListItemClickListener implements AdapterView.OnItemClickListener {
	private final MyCalendarList activity;

	MyCalendarListItemClickListener(MyCalendarList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyCalendarListItem item = (MyCalendarListItem) activity.items.get(position);
		activity.calendarName = item.name;
		Intent intent = new Intent(activity, CalendarEdit.class);
		intent.putExtra("cid", item.id);
		activity.startActivityForResult(intent, 1);
	}
}
