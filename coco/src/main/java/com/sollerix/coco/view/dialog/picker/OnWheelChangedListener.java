/*
 * Callback receiving a wheel with its old and new selected indices.
 */
package com.sollerix.coco.view.dialog.picker;

public interface OnWheelChangedListener {
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
