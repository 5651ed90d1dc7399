package com.sollerix.coco.publiccalendar;

import android.view.View;
import android.widget.AdapterView;

import com.sollerix.coco.publiccalendar.entities.EventItem;

/**
 * Opens the tapped message; the footer row has no item and opens nothing.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageActivity activity;

	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof EventItem)
			activity.openMessage((EventItem) item);
	}
}
