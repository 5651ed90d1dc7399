/*
 * Menu click handler that calls onThird when a listener is set and cancels the dialog either way.
 */
package com.sollerix.birthday.view.dialogs;

import android.view.View;

class ThirdItemClickListener implements View.OnClickListener {
	final MenuDialog dialog;

	ThirdItemClickListener(MenuDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (dialog.listener != null)
			dialog.listener.onThird();
		dialog.cancel();
	}
}
