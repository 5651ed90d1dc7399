package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.sollerix.coco.R;

/**
 * The top bar of "my groups": back closes the screen, edit switches edit mode.
 */
class ButtonClickListener implements View.OnClickListener {
	final MyGroupActivity activity;

	ButtonClickListener(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			activity.finish();
		} else if (v.getId() == R.id.edit) {
			activity.toggleEditMode();
		}
	}
}
