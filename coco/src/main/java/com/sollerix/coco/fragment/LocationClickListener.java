package com.sollerix.coco.fragment;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.ScheduleLocation;

/**
 * The place button of ScheduleEditFragment: opens the place editor with the current place; the
 * answer comes back with request 5.
 */
class LocationClickListener implements View.OnClickListener {
	final ScheduleEditFragment fragment;

	LocationClickListener(ScheduleEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), ScheduleLocation.class);
		intent.putExtra("location", fragment.location);
		fragment.startActivityForResult(intent, 5);
	}
}
