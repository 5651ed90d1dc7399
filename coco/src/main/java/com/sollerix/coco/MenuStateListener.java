package com.sollerix.coco;

/**
 * Told by BidirSlidingLayout after a side menu opens or closes: openRight is 0 for the left menu,
 * any other value for the right one.
 */
public interface MenuStateListener {
	void onMenuStateChanged(int openRight, boolean isOpened);
}
