package com.sollerix.coco;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Narrows ScheduleLocation's list to the locations starting with the typed text.
 */
class LocationSearchWatcher implements TextWatcher {
	final ScheduleLocation activity;

	LocationSearchWatcher(ScheduleLocation activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The adapter is attached after the prefilled text is set, so the first change finds none.
		if (activity.locationList != null && activity.locationList.getAdapter() != null) {
			((LocationListAdapter) activity.locationList.getAdapter()).updateSuggestions(s.toString());
		}
	}
}
