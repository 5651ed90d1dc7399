package com.sollerix.coco;

import android.view.View;

/**
 * Tapping SelectContact's hint puts it away.
 */
class HintClickListener implements View.OnClickListener {
	final SelectContact activity;

	HintClickListener(SelectContact activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hintLayout.setVisibility(View.GONE);
		v.setVisibility(View.GONE);
	}
}
