package com.sollerix.coco.view;

import android.view.View;

/**
 * Told about the header or bottom view of a PullToRefreshBase list while it is pulled out.
 */
public interface OnViewChangedListener {
	/** The pulled view v came out; canUpdate is true once letting go would update. */
	void onViewChanged(View v, boolean canUpdate);

	/** The view was let go while pulled out far enough. */
	void onViewUpdate();
}
