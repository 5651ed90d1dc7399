package com.sollerix.coco;

import android.text.Editable;

/**
 * Narrows ScheduleLocation's list to the locations starting with the typed text.
 */
class LocationSearchWatcher extends AfterTextWatcher {
	final ScheduleLocation activity;

	LocationSearchWatcher(ScheduleLocation activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The adapter is attached after the prefilled text is set, so the first change finds none.
		if (activity.locationList != null && activity.locationList.getAdapter() != null) {
			((LocationListAdapter) activity.locationList.getAdapter()).updateSuggestions(s.toString());
		}
	}
}
