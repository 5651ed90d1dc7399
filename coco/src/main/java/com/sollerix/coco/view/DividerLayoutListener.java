/*
 * Global layout listener that makes a DividerLinearLayout recompute its divider after each layout
 * pass of the tree it is registered on.
 */
package com.sollerix.coco.view;

import android.view.ViewTreeObserver;

class DividerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DividerLinearLayout layout;

    DividerLayoutListener(DividerLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        layout.updateDivider();
    }
}
