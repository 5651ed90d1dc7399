/*
 * Moves a MonthView's bottom ad rect to each animated RectF and repaints the area the rect covered
 * before and after the move. A null animation changes nothing.
 */
package com.sollerix.coco.nd;

import android.animation.ValueAnimator;
import android.graphics.RectF;

class RectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MonthView owner;

    RectUpdateListener(MonthView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // This is the old rect object itself, not a copy, so the union is written into it before
        // the repaint.
        RectF dirty = owner.bottomAdRect;
        if (animation != null) {
            owner.bottomAdRect = (RectF) animation.getAnimatedValue();
            // With no earlier rect the dirty area is the new rect itself, and only that area is
            // repainted.
            dirty = dirty != null ? dirty : owner.bottomAdRect;
            dirty.left = Math.min(dirty.left, owner.bottomAdRect.left);
            dirty.top = Math.min(dirty.top, owner.bottomAdRect.top);
            dirty.right = Math.max(dirty.right, owner.bottomAdRect.right);
            dirty.bottom = Math.max(dirty.bottom, owner.bottomAdRect.bottom);
            owner.invalidate((int) dirty.left, (int) dirty.top, (int) dirty.right, (int) dirty.bottom);
        }
    }
}
