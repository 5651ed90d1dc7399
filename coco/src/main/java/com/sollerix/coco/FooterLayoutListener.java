package com.sollerix.coco;

import android.view.ViewTreeObserver;

/**
 * Registered by NoteList.observeFooterLayout: after the next layout of the footer (a group was
 * opened or closed) the footer is sized again. Fires once.
 */
class FooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final NoteList activity;

	FooterLayoutListener(NoteList activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.footerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.updateFooterHeight();
	}
}
