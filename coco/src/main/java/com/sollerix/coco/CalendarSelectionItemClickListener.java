package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollerix.coco.view.LinearLayoutForListView;

/**
 * A tapped calendar becomes the one viewed: it goes back to the caller as "calendar_id".
 */
class CalendarSelectionItemClickListener implements LinearLayoutForListView.OnItemClickListener {
	final CalendarSelection activity;

	CalendarSelectionItemClickListener(CalendarSelection activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position, long id) {
		activity.calendarId = id;
		Intent data = new Intent();
		data.putExtra("calendar_id", id);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
