package com.sollerix.coco.template;

import android.view.View;

/**
 * The right label is the negative one: with the labels shown, or in a preview, it leaves without
 * a change; after changing the texts it restores them; after positioning the picture it goes back
 * to the labels.
 */
class RightLabelClickListener implements View.OnClickListener {
	final ThemeCustom activity;

	RightLabelClickListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (activity.mode) {
		case ThemeCustom.MODE_LABEL:
		case ThemeCustom.MODE_NEXT:
			activity.finish();
			break;
		case ThemeCustom.MODE_OPTIONS:
			activity.copyTheme(activity.theme, activity.themeBackup);
			activity.calendarView.setAttributes(activity.theme);
			activity.setMode(ThemeCustom.MODE_LABEL);
			break;
		default:
			activity.setMode(ThemeCustom.MODE_LABEL);
			break;
		}
	}
}
