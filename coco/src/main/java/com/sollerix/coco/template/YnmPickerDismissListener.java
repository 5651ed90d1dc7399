package com.sollerix.coco.template;

import android.content.DialogInterface;
import android.view.View;

/**
 * The picker hid the action panel while it was open; closed, the panel comes back.
 */
class YnmPickerDismissListener implements DialogInterface.OnDismissListener {
	final ThemeCustom activity;

	YnmPickerDismissListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.actionPanel.setVisibility(View.VISIBLE);
	}
}
