package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped location of ScheduleLocation's list goes into the search box, cursor at its end.
 */
class LocationItemClickListener implements AdapterView.OnItemClickListener {
	final ScheduleLocation activity;

	LocationItemClickListener(ScheduleLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.searchInput.setText((String) parent.getItemAtPosition(position));
		activity.searchInput.setSelection(activity.searchInput.getText().length());
	}
}
