package com.sollerix.coco.view;

/**
 * Told when an OldMyScrollLayout slides (notifySlide).
 */
public interface SlideListener {
	void onSlide();
}
