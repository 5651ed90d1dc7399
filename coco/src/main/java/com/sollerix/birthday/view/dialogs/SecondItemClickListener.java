/*
 * Menu click handler that calls onSecond when a listener is set and cancels the dialog either way.
 */
package com.sollerix.birthday.view.dialogs;

import android.view.View;

class SecondItemClickListener implements View.OnClickListener {
	final MenuDialog dialog;

	SecondItemClickListener(MenuDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onSecond();
		}
		dialog.cancel();
	}
}
