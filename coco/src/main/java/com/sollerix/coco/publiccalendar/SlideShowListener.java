package com.sollerix.coco.publiccalendar;

import com.sollerix.coco.publiccalendar.entities.ImageAction;

/**
 * A tapped slide opens its link, or the picture itself when it has none.
 */
class SlideShowListener implements com.sollerix.coco.view.SlideShowListener {
	final PublicActivity activity;

	SlideShowListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlideClick(ImageAction action) {
		if (action.getUrl() != null && action.getUrl().length() > 0)
			activity.openUrl(action.getUrl());
		else
			activity.openImage(action.getImageUrl());
	}
}
