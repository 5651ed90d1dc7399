package com.sollerix.coco.punchtask;

import android.content.DialogInterface;
import android.view.View;

/**
 * Closes the dialog and leaves the alarm on: the time row stays shown, the off icon hidden.
 */
class SwitchPanelListener implements DialogInterface.OnClickListener {

	final AlarmPanelHolder panel;

	SwitchPanelListener(AlarmPanelHolder panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		panel.timeLayout.setVisibility(View.VISIBLE);
		panel.offIcon.setVisibility(View.GONE);
	}
}
