/*
 * Menu click handler that calls the listener's onFirst when one is set, then cancels the dialog
 * either way.
 */
package com.sollerix.birthday.view.dialogs;

import android.view.View;

class FirstItemClickListener implements View.OnClickListener {
	final MenuDialog dialog;

	FirstItemClickListener(MenuDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (dialog.listener != null)
			dialog.listener.onFirst();
		dialog.cancel();
	}
}
