/*
 * Animator update listener for a MonthView's top ad. A RectF value moves topAdRect. An Integer
 * value sets adAlpha, and when it reaches 0 the bitmap is released. A null animation promotes
 * floatAdBitmap into the top slot, saves today's date and clears isFloatAdShown. In every case it
 * repaints the union of the old and new rects.
 */
package com.sollerix.coco.nd;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.RectF;

import app.ads.CachedAdManager;

class BitmapFadeListener implements ValueAnimator.AnimatorUpdateListener {
    final MonthView owner;

    BitmapFadeListener(MonthView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A copy is taken before topAdRect changes so that the dirty area covers both the old and
        // the new position.
        RectF dirty = new RectF(owner.topAdRect);
        if (animation != null) {
            if (animation.getAnimatedValue() instanceof RectF) {
                owner.topAdRect = (RectF) animation.getAnimatedValue();
            } else if (animation.getAnimatedValue() instanceof Integer) {
                owner.adAlpha = (Integer) animation.getAnimatedValue();
                // At alpha 0 the ad can no longer be seen, so the bitmap is recycled and its
                // reference cleared so it is not drawn again.
                if (owner.adAlpha == 0 && owner.topAdBitmap != null) {
                    owner.topAdBitmap.recycle();
                    owner.topAdBitmap = null;
                }
            }
        } else {
            if (owner.topAdBitmap != null) {
                owner.topAdBitmap.recycle();
            }
            owner.topAdBitmap = owner.floatAdBitmap;
            owner.floatAdBitmap = null;
            CachedAdManager.saveTodayDate(owner.getContext());
            owner.isFloatAdShown = false;
        }
        // Each side is grown by 16dp so that anything drawn just outside the rect is repainted
        // too. At density 2 that is 32px on each edge.
        dirty.left = Math.min(dirty.left, owner.topAdRect.left) - 16 * owner.density;
        dirty.top = Math.min(dirty.top, owner.topAdRect.top) - 16 * owner.density;
        dirty.right = Math.max(dirty.right, owner.topAdRect.right) + 16 * owner.density;
        dirty.bottom = Math.max(dirty.bottom, owner.topAdRect.bottom) + 16 * owner.density;
        owner.invalidate((int) dirty.left, (int) dirty.top, (int) dirty.right, (int) dirty.bottom);
    }
}
