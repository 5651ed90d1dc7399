package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkHelper;

/**
 * The place row of the older preview: a place picked on the map (it holds an "@") opens the route
 * screen, a typed address opens the address screen; both need the network.
 */
class LocationRowClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	LocationRowClickListener(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		openLocation(activity, activity.schedule.getLocation());
	}

	/** Opens the route screen for a place picked on the map, else the address screen; needs the network. */
	static void openLocation(Activity activity, String location) {
		if (!NetworkHelper.isNetworkAvailable(activity)) {
			Toast.makeText(activity, activity.getString(R.string.null_network), Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("location", location);
		if (location.contains("@")) {
			intent.setClass(activity, AMapNavigationActivity.class);
		} else {
			intent.putExtra("type", "detail");
			intent.setClass(activity, ScheduleFromWebLocationActivity.class);
		}
		activity.startActivity(intent);
	}
}
