package com.sollerix.coco;

import android.view.View;

import java.io.File;

/**
 * The delete button of Preview's title bar (purpose 1) drops the calendar being made: its
 * temporary background picture is deleted and the screen closes.
 */
class DeleteButtonListener implements View.OnClickListener {
	final Preview activity;

	DeleteButtonListener(Preview activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.bgTmpImage != null)
			new File(activity.bgTmpImage).delete();
		activity.finish();
	}
}
