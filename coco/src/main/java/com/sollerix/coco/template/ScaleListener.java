package com.sollerix.coco.template;

import android.view.ScaleGestureDetector;

/**
 * Position mode: a pinch scales the picture about the fingers' centre.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ThemeCustom activity;

	ScaleListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		activity.previewView.scale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}
}
