package com.sollerix.coco;

import android.view.View;

/**
 * Tapping SelectContact's input puts the cursor at the end, where the next keyword is typed.
 */
class InputClickListener implements View.OnClickListener {
	final SelectContact activity;

	InputClickListener(SelectContact activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cursorPosition = activity.searchInput.getText().length();
		activity.searchInput.setSelection(activity.cursorPosition);
	}
}
