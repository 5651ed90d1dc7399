package com.sollerix.coco.template;

import android.view.View;

/**
 * Text colouring: the current texts are kept aside, the options panel opens and the style
 * (colour and font) of the year and month line is picked.
 */
class ColorClickListener implements View.OnClickListener {
	final ThemeCustom activity;

	ColorClickListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.backupTheme();
		activity.setMode(ThemeCustom.MODE_OPTIONS);
		activity.showYnmStylePicker();
	}
}
