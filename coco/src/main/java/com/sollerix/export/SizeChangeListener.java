/*
 * Adjusts the activity's layout when its root changes height: a shrink pads the bottom by the lost
 * height and scrolls down, a growth removes the padding and scrolls up.
 */
package com.sollerix.export;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import com.sollerix.coco.view.SizeChangedLayout;

class SizeChangeListener implements SizeChangedLayout.OnSizeChangedListener {
	final ValidateEmailActivity activity;

	SizeChangeListener(ValidateEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSizeChanged(int newWidth, int newHeight, int oldWidth,
			int oldHeight) {
		Handler handler = new Handler();
		// Equal old and new heights change nothing.
		if (newHeight < oldHeight) {
			if (activity.purpose == 1) {
				activity.statusView.setVisibility(View.GONE);
			}
			// For example, a height drop from 1800 to 1100 adds 700 pixels of bottom padding.
			activity.rootLayout
					.setPadding(0, 0, 0, oldHeight - newHeight);
			activity.rootLayout.requestLayout();
			// The scroll is posted so it runs after the requested layout pass.
			handler.post(new ScrollToBottomRunnable(this));
		} else if (oldHeight < newHeight) {
			if (activity.purpose == 1) {
				activity.statusView.setVisibility(View.VISIBLE);
			}
			activity.rootLayout.setPadding(0, 0, 0, 0);
			activity.rootLayout.requestLayout();
			activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
		}
	}
}
