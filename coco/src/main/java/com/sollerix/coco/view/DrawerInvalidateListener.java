/*
 * On every frame of a value animation, invalidates only the content view of the given
 * VerticalDrawerView so that view is redrawn.
 */
package com.sollerix.coco.view;

import android.animation.ValueAnimator;

class DrawerInvalidateListener implements ValueAnimator.AnimatorUpdateListener
    {
        final VerticalDrawerView view;

        DrawerInvalidateListener(VerticalDrawerView dlview)
        {
            view = dlview;
        }

        public void onAnimationUpdate(ValueAnimator animation)
        {
            view.contentView.invalidate();
        }
    }
