package com.sollerix.coco;

import android.view.ViewTreeObserver;

/**
 * Once NoteList's list has a height, sizes the footer so the list fills the screen. Removed
 * after that first pass.
 */
class NoteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final NoteList activity;

	NoteLayoutListener(NoteList activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if (activity.listView.getHeight() == 0) {
			return;
		}
		activity.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.updateFooterHeight();
	}
}
