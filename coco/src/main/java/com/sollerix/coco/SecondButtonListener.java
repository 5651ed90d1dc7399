package com.sollerix.coco;

import android.view.View;

/**
 * Close button of CalendarAlert: closes the alert, with all the alarms it holds.
 */
class SecondButtonListener implements View.OnClickListener {
	final CalendarAlert alert;

	SecondButtonListener(CalendarAlert alert) {
		this.alert = alert;
	}

	@Override
	public void onClick(View v) {
		alert.alertDialog.dismiss();
		alert.finish();
	}
}
