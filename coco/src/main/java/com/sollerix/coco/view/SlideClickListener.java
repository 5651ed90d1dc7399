package com.sollerix.coco.view;

import android.view.View;

import com.sollerix.coco.publiccalendar.entities.ImageAction;

/**
 * A tapped slide is handed, with the ImageAction in its tag, to the view's SlideShowListener.
 */
class SlideClickListener implements View.OnClickListener {
	final SlideShowView view;

	SlideClickListener(SlideShowView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.listener != null && v.getTag() instanceof ImageAction) {
			view.listener.onSlideClick((ImageAction) v.getTag());
		}
	}
}
