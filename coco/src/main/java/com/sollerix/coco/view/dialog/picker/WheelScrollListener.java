package com.sollerix.coco.view.dialog.picker;

/**
 * Wheel scrolling listener interface.
 */
public interface WheelScrollListener {

	/**
	* Callback method to be invoked when scrolling started.
	* @param wheel the wheel view
	*/
	void onScrollingStarted(WheelView wheel);

	/**
	* Callback method to be invoked when scrolling ended.
	* @param wheel the wheel view
	*/
	void onScrollingFinished(WheelView wheel);

}
