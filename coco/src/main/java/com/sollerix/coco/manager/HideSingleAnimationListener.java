/*
 * When its hide animation ends, hides the manager's large GIF view and the captured layout, also
 * hides the small GIF view if it is still set, and then reports onFinished(true).
 */
package com.sollerix.coco.manager;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class HideSingleAnimationListener implements Animation.AnimationListener {
    final SplashAdManager manager;
    final RelativeLayout layout;

    HideSingleAnimationListener(SplashAdManager manager, RelativeLayout layout) {
        this.manager = manager;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 移除view
        manager.largeGifView.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        // RightHideAnimationListener may already have set smallGifView to null after its own hide.
        if (manager.smallGifView != null) {
            manager.smallGifView.setVisibility(View.GONE);
        }

        if (manager.listener != null) {
            manager.listener.onFinished(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
