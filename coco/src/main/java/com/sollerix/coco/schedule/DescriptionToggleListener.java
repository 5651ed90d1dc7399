package com.sollerix.coco.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Folds or unfolds a long description; DescriptionLayoutRunnable decides whether it is long. */
class DescriptionToggleListener implements View.OnClickListener {
	static final int COLLAPSED_LINES = 3;

	final HuodongScheduleActivity activity;
	final TextView description;
	final TextView toggle;
	final ImageView icon;

	DescriptionToggleListener(HuodongScheduleActivity activity, TextView description,
			TextView toggle, ImageView icon) {
		this.activity = activity;
		this.description = description;
		this.toggle = toggle;
		this.icon = icon;
	}

	@Override
	public void onClick(View v) {
		if (toggle.getVisibility() != View.VISIBLE)
			return;
		if (description.getMaxLines() == COLLAPSED_LINES) {
			description.setMaxLines(Integer.MAX_VALUE);
			toggle.setText("收起");
		} else {
			description.setMaxLines(COLLAPSED_LINES);
			toggle.setText("展开");
		}
	}
}
