package com.sollerix.coco;

import android.view.animation.Animation;

/** End of the Menu's exit animation: the menu closes, with the result its caller already set. */
class ExitAnimationListener implements Animation.AnimationListener {
    final Menu menu;

    ExitAnimationListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        menu.finish();
        // The animation already moved the menu away, so no window transition follows it.
        menu.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
