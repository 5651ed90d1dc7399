package com.sollerix.coco;

import android.view.View;
import android.widget.LinearLayout;

import com.sollerix.coco.prefs.SyncSettings;

/**
 * The "move out" switch of a local calendar in CalendarEdit: flips whether schedules may be moved
 * out of a calendar and stores it.
 */
class MoveOptionListener implements View.OnClickListener {
	final CalendarEdit activity;
	final SyncSettings settings;
	final LinearLayout toggle;

	MoveOptionListener(CalendarEdit activity, SyncSettings settings, LinearLayout toggle) {
		this.activity = activity;
		this.settings = settings;
		this.toggle = toggle;
	}

	@Override
	public void onClick(View v) {
		boolean enabled = !settings.isEnabled();
		settings.setEnabled(enabled);
		toggle.setBackgroundResource(enabled ? R.drawable.push_on : R.drawable.push_off);
		activity.modified = true;
	}
}
