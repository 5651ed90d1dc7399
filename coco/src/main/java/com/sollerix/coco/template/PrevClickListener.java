package com.sollerix.coco.template;

import android.view.View;

/**
 * Options panel, back a step: the title's template is picked again.
 */
class PrevClickListener implements View.OnClickListener {
	final ThemeCustom activity;

	PrevClickListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTitlePicker();
	}
}
