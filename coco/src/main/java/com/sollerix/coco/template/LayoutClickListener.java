package com.sollerix.coco.template;

import android.view.View;

/**
 * Text layout: the current texts are kept aside (so that they can be restored), the options panel
 * opens and the title's template is picked first.
 */
class LayoutClickListener implements View.OnClickListener {
	final ThemeCustom activity;

	LayoutClickListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.backupTheme();
		activity.setMode(ThemeCustom.MODE_OPTIONS);
		activity.showTitlePicker();
	}
}
