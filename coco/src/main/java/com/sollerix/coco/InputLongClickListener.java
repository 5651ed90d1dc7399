package com.sollerix.coco;

import android.view.View;

/**
 * A long press on SelectContact's input clears it, and with it every chosen contact.
 */
class InputLongClickListener implements View.OnLongClickListener {
	final SelectContact activity;

	InputLongClickListener(SelectContact activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.selectedList.clear();
		activity.selectedItem = null;
		activity.searchInput.setText("");
		return true;
	}
}
