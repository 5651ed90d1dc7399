/*
 * Forwards a click on the snooze layout to AlarmAlertDialog.snooze, which decides whether to
 * snooze or dismiss.
 */
package com.sollerix.coco.punchtask.alarms;

import android.view.View;

class SnoozeClickListener implements View.OnClickListener{
	final AlarmAlertDialog snoozeDialogListener;
	
	SnoozeClickListener(AlarmAlertDialog dialog){
		snoozeDialogListener = dialog;
	}
	
	public void onClick(View v){
		snoozeDialogListener.snooze();
	}
}
