package com.sollerix.coco.view;

import android.view.ScaleGestureDetector;

/**
 * Hands each pinch step to the helper's listener. Steps with an unusable factor are skipped.
 */
class GestureScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final GestureHelper helper;

    GestureScaleListener(GestureHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        if (helper.listener != null) {
            helper.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
