package com.sollerix.coco;

import android.graphics.Bitmap;

/**
 * Gets the picture of a view once it has been drawn (CalendarEdit's month view).
 */
interface ImageCallback {
	void onImage(Bitmap bitmap);
}
