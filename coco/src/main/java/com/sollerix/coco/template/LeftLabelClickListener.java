package com.sollerix.coco.template;

import android.app.Activity;
import android.view.View;

/**
 * The left label is the positive one: with the labels shown it saves the theme (the picture as
 * shown is uploaded, then the calendar takes the theme); after positioning the picture or changing
 * the texts it keeps the change; in a preview it takes the theme.
 */
class LeftLabelClickListener implements View.OnClickListener {
	final ThemeCustom activity;

	LeftLabelClickListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (activity.mode) {
		case ThemeCustom.MODE_LABEL:
			if (!activity.busy) {
				activity.busy = true;
				new SignatureTask(activity, activity, false, activity.previewView.getPicture()).startTask();
			}
			break;
		case ThemeCustom.MODE_NEXT:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		default:
			activity.setMode(ThemeCustom.MODE_LABEL);
			break;
		}
	}
}
