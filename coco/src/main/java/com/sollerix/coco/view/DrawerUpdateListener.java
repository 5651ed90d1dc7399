/*
 * On every frame of a value animation, invalidates the whole VerticalDrawerView so it is redrawn.
 */
package com.sollerix.coco.view;

import android.animation.ValueAnimator;

class DrawerUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final VerticalDrawerView view;

    DrawerUpdateListener(VerticalDrawerView dlview)
    {
        view = dlview;
    }

    public void onAnimationUpdate(ValueAnimator animation)
    {
        view.invalidate();
    }
}
