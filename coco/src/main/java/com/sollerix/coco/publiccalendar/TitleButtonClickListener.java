package com.sollerix.coco.publiccalendar;

import android.view.View;

/**
 * The title bar: the action button toggles edit mode, the back button leaves edit mode first and
 * the screen after.
 */
class TitleButtonClickListener implements View.OnClickListener {
	final MyPublicActivity activity;

	TitleButtonClickListener(MyPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.actionButton || activity.editMode)
			activity.toggleEditMode();
		else
			activity.finish();
	}
}
