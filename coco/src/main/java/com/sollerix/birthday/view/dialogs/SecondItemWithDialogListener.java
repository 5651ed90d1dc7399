/*
 * Menu click handler that hands the dialog to onSecondWithDialog if a listener is set, then
 * cancels it.
 */
package com.sollerix.birthday.view.dialogs;

import android.view.View;

class SecondItemWithDialogListener implements View.OnClickListener {
	final MenuDialog dialog;

	SecondItemWithDialogListener(MenuDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (dialog.listener != null)
			dialog.listener.onSecondWithDialog(dialog);
		dialog.cancel();
	}
}
