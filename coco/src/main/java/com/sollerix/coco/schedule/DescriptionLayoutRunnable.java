package com.sollerix.coco.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Runs once the description is laid out: a description longer than
 * DescriptionToggleListener.COLLAPSED_LINES lines is folded to that many lines and the toggle
 * offers to unfold it; a shorter one needs no toggle.
 */
class DescriptionLayoutRunnable implements Runnable {
	final HuodongScheduleActivity activity;
	final TextView description;
	final LinearLayout container;
	final TextView toggle;
	final ImageView icon;

	DescriptionLayoutRunnable(HuodongScheduleActivity activity, TextView description,
			LinearLayout container, TextView toggle, ImageView icon) {
		this.activity = activity;
		this.description = description;
		this.container = container;
		this.toggle = toggle;
		this.icon = icon;
	}

	@Override
	public void run() {
		if (description.getLineCount() > DescriptionToggleListener.COLLAPSED_LINES) {
			description.setMaxLines(DescriptionToggleListener.COLLAPSED_LINES);
			toggle.setText("展开");
			toggle.setVisibility(View.VISIBLE);
		} else {
			toggle.setVisibility(View.GONE);
		}
	}
}
