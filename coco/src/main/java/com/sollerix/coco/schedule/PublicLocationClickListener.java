package com.sollerix.coco.schedule;

import android.view.View;

/**
 * The map icon of the public schedule's location row: a place picked on the map (it holds an "@")
 * opens the route screen, a typed address opens the address screen; both need the network.
 */
class PublicLocationClickListener implements View.OnClickListener {
	final PublicScheduleActivity activity;

	PublicLocationClickListener(PublicScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LocationRowClickListener.openLocation(activity, activity.schedule.getLocation());
	}
}
