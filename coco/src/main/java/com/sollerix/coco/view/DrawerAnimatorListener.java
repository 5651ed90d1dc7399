/*
 * Follows a VerticalDrawerView's open/close animation. On start it marks the drawer animating; on
 * end it records the drawer as open when the target state is 0, notifies the drawer listener and
 * clears the animating flag.
 */
package com.sollerix.coco.view;

import android.animation.Animator;

class DrawerAnimatorListener implements Animator.AnimatorListener
{

    final VerticalDrawerView drawer;
    final int targetState;

    DrawerAnimatorListener(VerticalDrawerView drawer, int targetState)
    {
        this.drawer = drawer;
        this.targetState = targetState;
    }

    public void onAnimationCancel(Animator s)
    {
    }

    public void onAnimationEnd(Animator s)
    {
        drawer.open = targetState == 0;
        drawer.drawerListener.onDrawerChanged(drawer.open);
        drawer.animating = false;
    }

    public void onAnimationRepeat(Animator animator)
    {
    }

    public void onAnimationStart(Animator s)
    {
        drawer.animating = true;
    }
}
