package com.sollerix.coco.punchtask;

import android.content.DialogInterface;
import android.view.View;

/**
 * Closes the dialog and returns from the edit layout to the main layout.
 */
class SwitchPanelListener implements DialogInterface.OnClickListener {

	final AlarmPanelHolder panel;

	SwitchPanelListener(AlarmPanelHolder panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		panel.mainLayout.setVisibility(View.VISIBLE);
		panel.editLayout.setVisibility(View.GONE);
	}
}
