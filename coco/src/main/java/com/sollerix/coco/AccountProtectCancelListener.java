package com.sollerix.coco;

import android.view.View;

/**
 * The cancel button leaves the protection screen with the RESULT_CANCELED set in initData.
 */
class AccountProtectCancelListener implements View.OnClickListener {
	final CalendarAccountProtect activity;

	AccountProtectCancelListener(CalendarAccountProtect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
