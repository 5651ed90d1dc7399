package com.sollerix.coco.view;

/**
 * Told when the user flings past the last page of a paging view (SlowGallery, OldMyScrollLayout).
 */
public interface OnFlingOutListener {
	void onFlingOut();
}
