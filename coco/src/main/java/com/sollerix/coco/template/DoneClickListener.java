package com.sollerix.coco.template;

import android.view.View;

/**
 * Options panel done: the text changes stay and the labels come back.
 */
class DoneClickListener implements View.OnClickListener {
	final ThemeCustom activity;

	DoneClickListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setMode(ThemeCustom.MODE_LABEL);
	}
}
