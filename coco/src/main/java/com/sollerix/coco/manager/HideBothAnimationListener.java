/*
 * When a shared exit animation ends, hides the manager's small and large GIF views and both the
 * left and right layouts, then reports onFinished(true) to the manager's listener if one is set.
 */
package com.sollerix.coco.manager;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class HideBothAnimationListener implements Animation.AnimationListener {
    final SplashAdManager manager;
    final RelativeLayout leftLayout;
    final RelativeLayout rightLayout;

    HideBothAnimationListener(SplashAdManager manager, RelativeLayout leftLayout, RelativeLayout rightLayout) {
        this.manager = manager;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 移除view
        manager.smallGifView.setVisibility(View.GONE);
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        // largeGifView is checked because LeftHideAnimationListener sets it to null after hiding
        // the large GIF on its own.
        if (manager.largeGifView != null) {
            manager.largeGifView.setVisibility(View.GONE);
        }

        // onFinished is called even if a side listener already reported it.
        if (manager.listener != null) {
            manager.listener.onFinished(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
