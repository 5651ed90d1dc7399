package com.sollerix.coco.view;

import com.sollerix.coco.publiccalendar.entities.ImageAction;

/**
 * Told when a slide of a SlideShowView is tapped, with the ImageAction the slide was made from.
 */
public interface SlideShowListener {
	void onSlideClick(ImageAction action);
}
