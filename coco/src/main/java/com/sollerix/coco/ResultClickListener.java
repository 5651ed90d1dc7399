package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped calendar of SearchCalendar opens in Preview (request 1): a subscribed one to view, any
 * other to subscribe.
 */
class ResultClickListener implements AdapterView.OnItemClickListener {
	final SearchCalendar activity;

	ResultClickListener(SearchCalendar activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CalendarItem item = (CalendarItem) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		Intent intent = new Intent(activity, Preview.class);
		intent.putExtra("purpose", item.subscribed ? 4 : 5);
		intent.putExtra("id", item.id);
		activity.startActivityForResult(intent, 1);
	}
}
