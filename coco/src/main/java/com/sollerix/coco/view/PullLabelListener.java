package com.sollerix.coco.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Puts a centred label into a pulled-out view of a PullToRefreshBase list and shows in it the text
 * for the view's state: pulledText while pulled, releaseText once letting go would update, or what
 * the subclass gives.
 */
abstract class PullLabelListener implements OnViewChangedListener {
	final TextView label;
	String pulledText;
	String releaseText;

	PullLabelListener(View pulledView, Context context) {
		label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		label.setPadding(0, padding, 0, padding);
		((ViewGroup) pulledView).addView(label, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	PullLabelListener(View pulledView, Context context, String pulledText, String releaseText) {
		this(pulledView, context);
		this.pulledText = pulledText;
		this.releaseText = releaseText;
	}

	String text(boolean canUpdate) {
		return canUpdate ? releaseText : pulledText;
	}

	@Override
	public void onViewChanged(View v, boolean canUpdate) {
		label.setText(text(canUpdate));
	}

	@Override
	public void onViewUpdate() {
	}
}
