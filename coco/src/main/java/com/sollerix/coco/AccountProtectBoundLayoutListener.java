package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * A bound account shows its details read-only; tapping them opens the password change screen.
 */
class AccountProtectBoundLayoutListener implements View.OnClickListener {
	final CalendarAccountProtect activity;

	AccountProtectBoundLayoutListener(CalendarAccountProtect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CalendarAccountEdit.class));
	}
}
