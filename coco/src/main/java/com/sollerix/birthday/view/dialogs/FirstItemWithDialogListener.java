/*
 * Menu click handler that passes the dialog to onFirstWithDialog when a listener is set, then
 * cancels the dialog.
 */
package com.sollerix.birthday.view.dialogs;

import android.view.View;

class FirstItemWithDialogListener implements View.OnClickListener {
	final MenuDialog dialog;

	FirstItemWithDialogListener(MenuDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (dialog.listener != null)
			dialog.listener.onFirstWithDialog(dialog);
		dialog.cancel();
	}
}
